package app.home.ui

/**
 * Click handler that asks the home view model to refresh.
 */
class RefreshAction(
    private val homeFragment: HomeFragmentV3
) : () -> Unit {
    override fun invoke() {
        homeFragment.accessHomeViewModel().refresh()
    }
}
