/*
 * Singleton objects, so callers compare states by identity or with when.
 */
package messagebox

/** Whether the member has agreed to the message box guideline; Loading until the setting is read. */
sealed class MatchStatus {
    object Loading : MatchStatus()
    object Matched : MatchStatus()
    object Unmatched : MatchStatus()
}
