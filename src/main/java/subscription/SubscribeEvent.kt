/*
 * Each case wraps one Boolean that says whether to show or hide the loading dialog, the delayed
 * loading, or the toast.
 */
package subscription

/** What the subscription view model tells its screen once: the loading dialog, the delayed (purchase) state, the error toast. */
sealed interface SubscribeEvent {
    data class Loading(val value: Boolean) : SubscribeEvent
    data class DelayedLoading(val value: Boolean) : SubscribeEvent
    data class Toast(val enabled: Boolean) : SubscribeEvent
}
