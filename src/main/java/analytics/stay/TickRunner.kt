package analytics.stay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TickRunner(
    private val scope: CoroutineScope
) {
    private var job: Job? = null

    /**
     * Starting again stops the earlier loop first, so one runner counts one page at a time.
     */
    fun start(callback: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            // The callback runs immediately, then once per second until cancelled.
            while (isActive) {
                callback()
                delay(1000)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
