/*
 * Invoking it clears the profile view model's selection by passing null.
 */
package com.zaldebex.global.ui.main.profile

class ClearSelectionAction(
    private val activity: ProfileV2Activity
) : () -> Unit {
    override fun invoke() {
        activity.profileViewModel.selectItem(null)
    }

}
