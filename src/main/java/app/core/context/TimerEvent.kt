/*
 * Sealed, so a when over TimerEvent covers Tick, Finished and Failed without an else branch.
 */
package app.core.context

/**
 * What CountdownTimer emits: the current count on each step, then Finished, or Failed with the
 * error's message.
 */
sealed class TimerEvent {
    data class Tick(val value: Long) : TimerEvent()
    object Finished : TimerEvent()
    data class Failed(val message: String) : TimerEvent()
}
