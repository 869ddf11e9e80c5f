/*
 * Calls retry on the home view model obtained from the fragment.
 */
package app.home.ui

internal class ReloadAction2(private val homeFragment: HomeFragmentV3) {
    operator fun invoke() {
        HomeFragmentV3.accessHomeViewModel(homeFragment).retry()
    }
}
