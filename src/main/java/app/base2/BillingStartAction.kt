/*
 * A callback that ignores its argument and posts a screen reload event.
 */
package app.base2

import app.core.events.EventBus
import app.core.events.ScreenAction

val billingStartAction: (Any?) -> Unit = {
    EventBus.post(ScreenAction.Reload)
}
