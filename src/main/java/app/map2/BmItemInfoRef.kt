/*
 * Callback that asks the given navigation view model to load item info.
 */
package app.map2

import com.zaldebex.global.ui.navigation.NavigationViewModel

class BmItemInfoRef(
    private val viewModel : NavigationViewModel
) : () -> Unit {
    override fun invoke() = viewModel.loadItemInfo()
}
