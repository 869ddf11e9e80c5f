/*
 * Closes the popup by clearing its flag, then saves in preferences that the rewind coach mark has
 * been shown.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class ClosePopupAction(
    private val homeFragment: HomeFragmentV3,
    private val popupFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        popupFlag.value = false
        homeFragment.preferenceUtil.isHasShownRewindCoachMark = true
    }
}
