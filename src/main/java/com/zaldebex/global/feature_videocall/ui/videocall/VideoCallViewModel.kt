package com.zaldebex.global.feature_videocall.ui.videocall

import android.app.Application
import app.base2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import manager.VideoCallManager

class VideoCallViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var callManager: VideoCallManager

    /** Alerts and toasts of the call screen itself (the call's own come from [callManager]). */
    val alertEvent: SharedFlow<String> = MutableSharedFlow<String>().asSharedFlow()
    val toastEvent: SharedFlow<String> = MutableSharedFlow<String>().asSharedFlow()

    /**
     * The controls start shown, while the screen swap, the mic and video mutes and the partner's
     * camera-off start off.
     */
    private val _isControlVisible = MutableStateFlow<Boolean>(true)
    val isControlVisible: StateFlow<Boolean> = _isControlVisible.asStateFlow()

    private val _isScreenSwapped = MutableStateFlow<Boolean>(false)
    val isScreenSwapped: StateFlow<Boolean> = _isScreenSwapped.asStateFlow()

    private val _isMicMuted = MutableStateFlow<Boolean>(false)
    val isMicMuted: StateFlow<Boolean> = _isMicMuted.asStateFlow()

    private val _isVideoMuted = MutableStateFlow<Boolean>(false)
    val isVideoMuted: StateFlow<Boolean> = _isVideoMuted.asStateFlow()

    private val _isPartnerVideoOff = MutableStateFlow<Boolean>(false)
    val isPartnerVideoOff: StateFlow<Boolean> = _isPartnerVideoOff.asStateFlow()

    fun onPartnerCameraStatusChanged(status: String){
        // Only the exact, case-sensitive string "off" sets the flag; any other value, including
        // "OFF", clears it.
        _isPartnerVideoOff.value = status == "off"
    }

    /**
     * Toggles only flip local state; nothing here calls the call manager.
     */
    fun toggleControls() {
        _isControlVisible.value = !_isControlVisible.value
    }
    fun swapScreen() {
        _isScreenSwapped.value = !_isScreenSwapped.value
    }
    fun toggleMic() {
        _isMicMuted.value = !_isMicMuted.value
    }
    fun toggleVideo() {
        _isVideoMuted.value = !_isVideoMuted.value
    }
}
