/*
 * Keeps video player UI state in a view model so it survives configuration changes. The play state
 * starts as UnInitialize, and sound starts on.
 */
package com.zaldebex.global.common_dialog.dialog.media

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import com.zaldebex.global.common_model.state.VideoPlayState
import com.zaldebex.global.common_util.extension.asLiveData

class MediaVideoViewModel(app: Application) : BaseViewModel(app) {
    private val playerState = MutableLiveData<VideoPlayState>(VideoPlayState.UnInitialize)
    val playerStateData = playerState.asLiveData()

    private val soundOn = MutableLiveData(true)
    val soundOnData = soundOn.asLiveData()

    var playbackPosition: Long = 0L
        private set
    var volume: Float = 0f

    fun toggleSound() {
        // soundOn starts as true and is only written here, so the !! never meets a null.
        soundOn.value = !soundOn.value!!
    }

    fun setPlayerState(playerState: VideoPlayState) { this.playerState.value = playerState }
}
