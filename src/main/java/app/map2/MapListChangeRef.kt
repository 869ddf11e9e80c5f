/*
 * Callback that passes each received flag unchanged to the navigation view model's
 * setMapListChange.
 */
package app.map2

import com.zaldebex.global.ui.navigation.NavigationViewModel

class MapListChangeRef(
    private val viewModel : NavigationViewModel
) : (Boolean) -> Unit {
    override fun invoke(value : Boolean) {
        viewModel.setMapListChange(value)
    }
}
