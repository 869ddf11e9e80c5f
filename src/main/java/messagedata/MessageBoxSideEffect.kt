/*
 * One side effect with no payload, matched by type alone.
 */
package messagedata

/** The message box's side effects: Refresh after the box reloads, so the host checks its notices again. */
sealed class MessageBoxSideEffect {
    object Refresh : MessageBoxSideEffect()
}
