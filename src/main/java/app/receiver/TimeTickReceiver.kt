package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Runs [action] whenever the system "android.intent.action.TIME_TICK" broadcast
 * (sent once a minute) is received.
 */
class TimeTickReceiver(
    private val action: () -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with any other action are ignored; action runs only on ticks.
        if (intent?.action == Intent.ACTION_TIME_TICK) {
            action()
        }
    }
}
