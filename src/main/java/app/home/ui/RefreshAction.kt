/*
 * Callback that reloads the home main list through the fragment's view model, with isRefresh set
 * to true.
 */
package app.home.ui

class RefreshAction(
    private val homeFragment: HomeFragmentV3
) : () -> Unit {
    override fun invoke() {
        HomeFragmentV3.accessHomeViewModel(homeFragment).reloadMainList(isRefresh = true)
    }
}
