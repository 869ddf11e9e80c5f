/*
 * SupervisorJob lets one child fail without cancelling the scope or its other children, and this
 * code never cancels the scope.
 */
package analytics.stay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app's own scope on the main thread, for work that a screen's callback starts and that outlives the call. */
object AppScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
