/*
 * Records a like by calling updateLikeState with isLiked true on the view model.
 */
package com.zaldebex.global.ui.main.profile

internal class PositiveLikeAction(private val activity: ProfileV2Activity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.updateLikeState(isLiked = true)
    }
}
