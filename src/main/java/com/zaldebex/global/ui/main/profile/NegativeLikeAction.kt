/*
 * Records a pass by calling updateLikeState with isLiked false.
 */
package com.zaldebex.global.ui.main.profile

internal class NegativeLikeAction(private val activity: ProfileV2Activity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.updateLikeState(isLiked = false)
    }
}
