/*
 * Events are matched by type. Outcome groups Success and Failed, and Neither is open so that Reset
 * can subclass it and be caught by one check.
 */
package app.state

/**
 * The trim screen's export and upload steps. Reset (an export started) is a Neither: the screen does nothing on it.
 */
sealed class PlaybackEvent {
    object Idle : PlaybackEvent()
    object Resume : PlaybackEvent()
    data class TrimEnd(val path: String?) : PlaybackEvent()
    sealed class Outcome : PlaybackEvent() {
        data class Success(val data: String) : Outcome()
        data class Failed(val error: Throwable?) : Outcome()
    }
    data class Error(val error: Throwable?) : PlaybackEvent()
    open class Neither : PlaybackEvent()
    object Reset : Neither()
    data class Finish(val command: String?) : PlaybackEvent()
}
