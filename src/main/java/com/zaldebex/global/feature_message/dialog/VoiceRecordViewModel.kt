/*
 * Holds a voice recording dialog's state as a StateFlow starting at Idle, changed through
 * setState, and its elapsed duration as LiveData, changed through setLiveDuration.
 */
package com.zaldebex.global.feature_message.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zaldebex.global.common_util.extension.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.base2.BaseViewModel

class VoiceRecordViewModel(app: Application) : BaseViewModel(app) {
    var duration: Long = 0L
    private val _state = MutableStateFlow<VoiceRecordState>(VoiceRecordState.Idle)
    val state: StateFlow<VoiceRecordState> = _state.asStateFlow()

    private val _durationLiveData = MutableLiveData(0L)
    val durationLiveData = _durationLiveData.asLiveData()

    /**
     * Separate from state, since setState never updates this field.
     */
    var currentState: VoiceRecordState = VoiceRecordState.Idle

    fun setLiveDuration(duration: Long) {
        _durationLiveData.value = duration
    }

    /**
     * StateFlow drops a value equal to the current one, so setting the same object twice emits
     * nothing.
     */
    fun setState(state: VoiceRecordState) { _state.value = state }
}
