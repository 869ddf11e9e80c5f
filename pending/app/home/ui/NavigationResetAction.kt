/*
 * Clears the navigation stack through the fragment's navigation view model, then navigates to the
 * Amber destination.
 */
package app.home.ui

import navigation.NavigationDestination

class NavigationResetAction(private val fragment: HomeFragmentV3) : () -> Unit {
    override fun invoke() {
        val navViewModel = accessNavigationViewModel(fragment)
        navViewModel.resetNavigation()
        navViewModel.navigateTo(
            NavigationDestination.Amber
        )
    }
}
