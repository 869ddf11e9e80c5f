/*
 * Callback that passes each received flag unchanged to the navigation view model's
 * setMainListChange.
 */
package app.map2

import com.zaldebex.global.ui.navigation.NavigationViewModel

class MainListChangeRef(
    private val viewModel : NavigationViewModel
) : (Boolean) -> Unit {
    override fun invoke(value : Boolean) {
        viewModel.setMainListChange(value)
    }
}
