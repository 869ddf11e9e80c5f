package coroutine2

import tracking.TrackedCall

/**
 * Suspends on [block] with [call].
 * When [track] is set, the running counter is incremented before [block] and decremented after it finishes.
 */
suspend inline fun trackedInvoke(call: TrackedCall, track: Boolean, block: suspend (TrackedCall) -> Unit) {
    if (track)
        call.state().runningCounter().increment()
    try {
        block(call)
    } finally {
        // Both steps check the same flag, so the counter returns to its old value when block returns
        // normally.
        if (track)
            call.state().runningCounter().decrement()
    }
}
