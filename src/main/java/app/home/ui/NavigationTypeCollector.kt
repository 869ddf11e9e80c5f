/*
 * Maps each navigation type onto the home screen's visibility. Home reloads the main list and then
 * shows both the content and the header; any other type hides both without reloading.
 */
package app.home.ui

import com.zaldebex.global.common_model.navigation.NavigationType

/**
 * Collects navigation type updates and controls Home visibility state.
 */
internal class NavigationTypeCollector(
    private val home: HomeFragmentV3
) {

    suspend fun emit(value: NavigationType) {
        if (value is NavigationType.Home) {
            home.homeViewModel.reloadMainList()
            home.homeViewModel.setVisible(true)
            home.homeViewModel.setHeaderVisible(true)
        } else {
            home.homeViewModel.setVisible(false)
            home.homeViewModel.setHeaderVisible(false)
        }
    }
}
