/*
 * Hands ShareProfileIntent to runIfAllowed, so the share happens only if that call invokes it.
 */
package app.home.ui

import androidx.compose.runtime.State

class ShareProfileClick(
    private val fragment: HomeFragmentV3,
    private val homeState: State<HomeUiState>
) : () -> Unit {

    override fun invoke() {
        HomeFragmentV3.accessHomeViewModel(fragment).runIfAllowed(ShareProfileIntent(fragment, homeState))
    }
}
