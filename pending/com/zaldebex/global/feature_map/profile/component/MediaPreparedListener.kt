/*
 * When the media player finishes preparing, hands its length in whole seconds to setIntStateValue
 * for the duration state, passes that value to setPositionState, then sets the prepared flag true.
 */
package com.zaldebex.global.feature_map.profile.component

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class MediaPreparedListener(
    private val player: MediaPlayer,
    private val durationState: MutableIntState,
    private val positionState: MutableIntState,
    private val preparedState: MutableState<Boolean>
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Reads the duration from the captured player; integer division drops the milliseconds, so
        // 65400 ms becomes 65.
        setIntStateValue(durationState, player.duration / 1000)
        setPositionState(positionState, stateValue(durationState))
        setFlagOn(preparedState, true)
    }
}
