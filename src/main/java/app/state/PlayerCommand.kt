/*
 * Play's seek is nullable, so a Play may come without one.
 */
package app.state

/** What the trim screen's player is told to do. */
sealed class PlayerCommand {
    object Stop : PlayerCommand()
    data class Play(val seek: Long?) : PlayerCommand()
    object Pause : PlayerCommand()
}
