/*
 * Ends the video call through the view model's call manager when a phone-call event reports the
 * off-hook state.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import android.telephony.TelephonyManager
import app.core.events.UiEvent

internal class PhoneHangupHandler(
    private val activity: VideoCallActivity
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // The cast throws for any other type, so this relies on the upstream chain delivering only
        // UiEvent.OnThePhoneCall.
        if ((value as UiEvent.OnThePhoneCall).state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
            activity.viewModel.callManager.hangUp()
        }
    }
}
