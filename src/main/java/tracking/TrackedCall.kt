/*
 * A tracked call exposes one CallState, whose LongAdder counts the runs of the call that are in
 * progress.
 */
package tracking

import java.util.concurrent.atomic.LongAdder

/**
 * A call whose state counts the runs of it under way (coroutine2.trackedInvoke raises the count
 * before a run and lowers it after).
 */
interface TrackedCall {
    fun state(): CallState
}

/** What a tracked call keeps about its runs. */
class CallState {
    /**
     * LongAdder takes increments from many threads without a lock; sum() gives the current count.
     */
    private val running = LongAdder()

    fun runningCounter(): LongAdder = running
}
