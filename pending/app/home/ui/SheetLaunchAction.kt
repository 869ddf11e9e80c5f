/*
 * Shows the home sheet through the home view model, or shows the banner instead, depending on the
 * user status read from homeState.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import id.BottomSheetHelper

internal class SheetLaunchAction(
    private val homeState: State<*>,
    private val homeFragment: HomeFragmentV3,
    private val bannerVisibleState: MutableState<Boolean>
) {
    operator fun invoke() {
        // This is the same gate as the filter dialog action, with showing the sheet as the first
        // callback.
        BottomSheetHelper.runIfAllowed(
            getHomeState(homeState).userStatus(),
            {
                homeFragment.accessHomeViewModel.setSheetVisible(true)
            },
            {
                setBannerVisible(bannerVisibleState, true)
            }
        )
    }
}
