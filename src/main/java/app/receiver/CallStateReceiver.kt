/*
 * Turns call-state broadcasts into UiEvent.OnThePhoneCall posts on the EventBus. Each broadcast is
 * logged, but one whose state equals the last seen is dropped. The last state sits in the
 * companion object, so every instance shares it.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import app.core.context.AppLogger
import app.core.events.EventBus
import app.core.events.UiEvent

class CallStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val stateStr = intent?.getStringExtra(TelephonyManager.EXTRA_STATE)
        val state =
            if (stateStr == TelephonyManager.EXTRA_STATE_RINGING) "EXTRA_STATE_RINGING"
            else if (stateStr == TelephonyManager.EXTRA_STATE_IDLE) "EXTRA_STATE_IDLE"
            else if (stateStr == TelephonyManager.EXTRA_STATE_OFFHOOK) "EXTRA_STATE_OFFHOOK"
            else stateStr.toString()
        AppLogger.instance.verbose("CallReceiver", "onReceive()::: state: $state")

        // A repeat, such as RINGING after RINGING, stops here. A null state also stops here while
        // nothing is stored.
        if (stateStr == lastState) return

        if (stateStr == TelephonyManager.EXTRA_STATE_RINGING
            || stateStr == TelephonyManager.EXTRA_STATE_IDLE
            || stateStr == TelephonyManager.EXTRA_STATE_OFFHOOK
        ) {
            EventBus.instance.post(UiEvent.OnThePhoneCall(stateStr))
        }

        // Saved even when nothing was posted, so any change of value counts as new.
        lastState = stateStr
    }
    companion object {
        private var lastState: String? = null
    }
}
