/*
 * Click handler that makes the header component visible and then hides the popup, in that order.
 */
package app.home.ui

import com.zaldebex.global.home.component.HomeLogoHeaderState
import state.PopupState

class OpenComponentAction(
    private val component: HomeLogoHeaderState,
    private val popupState: PopupState
) : () -> Unit {
    override fun invoke() {
        component.run {
            setVisible(true)
        }
        popupState.setVisible(false)
    }
}
