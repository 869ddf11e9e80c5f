/*
 * Opens the home fragment's filter dialog, or shows the banner instead, depending on the user
 * status.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import id.BottomSheetHelper

internal class FilterDialogAction(
    private val homeFragment: HomeFragmentV3,
    private val homeState: State<*>,
    private val bannerVisibleState: MutableState<Boolean>
) {
    operator fun invoke() {
        // The user status is read from homeState on every call, so later changes are seen;
        // BottomSheetHelper decides which of the two callbacks runs.
        BottomSheetHelper.runIfAllowed(
            getHomeState(homeState).userStatus(),
            {
                homeFragment.showFilterDialog()
            },
            {
                setBannerVisible(bannerVisibleState, true)
            }
        )
    }
}
