/*
 * Click handler that first hides the purchase sheet, then navigates to main and records Main as
 * the current page route.
 */
package app.home.ui

import navigation.NavigationRoute

class NavigateToMainAction(
    private val owner: HomeFragmentV3
) : () -> Unit {
    override fun invoke() {
        owner.accessAmberPurchaseViewModel().setPurchaseSheetVisible(false)
        owner.accessNavigationViewModel().apply {
            navigateToMain()
            updatePageViewCurrentRoute(NavigationRoute.Main)
        }
    }
}
