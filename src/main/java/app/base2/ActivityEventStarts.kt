/*
 * Each function stores a callback on the event before posting it, so the EventBus handler passes
 * the built Intent back to this screen, which starts it itself, either plainly or waiting for a
 * result.
 */
package app.base2

import androidx.activity.result.ActivityResult
import app.core.events.ActivityEvent
import app.core.events.EventBus

/** Posts [event] for the main screen, which builds its Intent; this screen starts it. */
fun ComponentActivityBase.startActivityEvent(event: ActivityEvent) {
    event.callback = { startActivity(it) }
    EventBus.post(event)
}

/** As [startActivityEvent], with the started screen's result handed to [onResult]. */
fun ComponentActivityBase.startActivityEventForResult(event: ActivityEvent, onResult: (ActivityResult) -> Unit) {
    event.callback = { activityStartForResult(it, onActivityResult = onResult) }
    EventBus.post(event)
}
