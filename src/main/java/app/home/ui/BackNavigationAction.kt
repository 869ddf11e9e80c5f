/*
 * Back-navigation callback that opens the fragment's permission settings.
 */
package app.home.ui

class BackNavigationAction(
    private val homeFragment: HomeFragmentV3
) : () -> Unit {
    override fun invoke() {
        homeFragment.accessShowPermissionSettings()
    }
}
