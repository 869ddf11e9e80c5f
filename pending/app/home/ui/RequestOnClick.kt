/*
 * Starts a boost request with toast callbacks for success, failure and error, then clears the flag
 * as soon as request returns.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class RequestOnClick (
    private val fragment: HomeFragmentV3,
    private val flag: MutableState<Boolean>
) {
    operator fun invoke() {
        val boostViewModel = accessBoostViewModel(fragment)
        // The failure callback takes a String, so it is passed as onFailure and not invoke.
        boostViewModel.request(
            ShowSuccessToast(fragment)::invoke,
            ShowFailureToast(fragment)::onFailure,
            ShowErrorToast(fragment)::invoke
        )
        HomeScreenContent.setFlagO2(flag, false)
    }
}
