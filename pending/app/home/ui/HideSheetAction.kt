/*
 * Hides the home sheet through the home view model's visibility flag.
 */
package app.home.ui

internal class HideSheetAction(private val homeFragment: HomeFragmentV3) {
    operator fun invoke() {
        homeFragment.accessHomeViewModel.setSheetVisible(false)
    }
}
