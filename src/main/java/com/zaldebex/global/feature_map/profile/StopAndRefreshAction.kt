/*
 * Clears the like animation's pending input first, then stops the animation.
 */
package com.zaldebex.global.feature_map.profile

import app.map.compose.LikeAnimationState

internal class StopAndRefreshAction(
    private val likeState: LikeAnimationState,
) : () -> Unit {
    override fun invoke() {
        likeState.clearInput()
        likeState.stopAnimation()
    }
}
