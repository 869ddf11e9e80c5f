/*
 * Passes ProfileShareAltIntent to the home view model's runIfAllowed, so sharing happens only if
 * that call invokes it.
 */
package app.home.ui

import androidx.compose.runtime.State

class ProfileShareClick(
    private val fragment: HomeFragmentV3,
    private val homeState: State<HomeUiState>
) : () -> Unit {

    override fun invoke() {
        HomeFragmentV3.accessHomeViewModel(fragment).runIfAllowed(
            ProfileShareAltIntent(fragment, homeState)
        )
    }
}
