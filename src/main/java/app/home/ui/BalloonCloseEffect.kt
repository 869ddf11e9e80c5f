/*
 * Reloads products from the amber purchase view model only while the flag is true, and otherwise
 * does nothing.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class BalloonCloseEffect(
    private val fragment: HomeFragmentV3,
    private val flag: MutableState<Boolean>
) {
    operator fun invoke() {
        if (!flag.value) return
        HomeFragmentV3.accessAmberPurchaseViewModel(fragment).reloadProducts()
    }
}
