package com.zaldebex.global.feature_videocall.ui.videocall

import android.app.Application
import app.base2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import manager.VideoCallManager

class VideoCallViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var manager: VideoCallManager

    /**
     * Video starts on, while speaker, audio and screen share start off.
     */
    private val _videoEnabled = MutableStateFlow<Boolean>(true)
    val videoEnabled: StateFlow<Boolean> = _videoEnabled.asStateFlow()

    private val _speakerEnabled = MutableStateFlow<Boolean>(false)
    val speakerEnabled: StateFlow<Boolean> = _speakerEnabled.asStateFlow()

    private val _audioEnabled = MutableStateFlow<Boolean>(false)
    val audioEnabled: StateFlow<Boolean> = _audioEnabled.asStateFlow()

    private val _screenShareEnabled = MutableStateFlow<Boolean>(false)
    val screenShareEnabled: StateFlow<Boolean> = _screenShareEnabled.asStateFlow()

    private val _statusOff = MutableStateFlow<Boolean>(false)
    val statusOff: StateFlow<Boolean> = _statusOff.asStateFlow()

    fun updateStatus(status: String){
        // Only the exact, case-sensitive string "off" sets the flag; any other value, including
        // "OFF", clears it.
        _statusOff.value = status == "off"
    }

    /**
     * Toggles only flip local state; nothing here calls manager.
     */
    fun toggleVideo() {
        _videoEnabled.value = !_videoEnabled.value
    }
    fun toggleSpeaker() {
        _speakerEnabled.value = !_speakerEnabled.value
    }
    fun toggleAudio() {
        _audioEnabled.value = !_audioEnabled.value
    }
    fun toggleScreenShare() {
        _screenShareEnabled.value = !_screenShareEnabled.value
    }
}
