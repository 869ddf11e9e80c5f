/*
 * Callable that opens the panel, marks an ad as loading, clears the pending-like flag and then
 * sends a like action with true to the home view model.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class ShowSheetAction(private val fragment: HomeFragmentV3, private val panelOpen: MutableState<Boolean>, private val adLoading: MutableState<Boolean>, private val likePending: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setPanelOpen(panelOpen, true)
        setAdLoading(adLoading, true)
        setLikePending(likePending, false)
        fragment.getHomeViewModel().sendLikeAction(true)
    }
}
