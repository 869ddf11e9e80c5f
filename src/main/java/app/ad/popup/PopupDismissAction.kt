/*
 * Handles a click by clearing the shared popup flag first, then reporting dismissal with
 * earnedReward false.
 */
package app.ad.popup

import androidx.compose.runtime.MutableState

class PopupDismissAction(
    private val onDismiss: (earnedReward: Boolean) -> Unit,
    private val popupFlag: MutableState<Boolean>
):()->Unit {
    override fun invoke() {
        popupFlag.value = false
        onDismiss(false)
    }
}
