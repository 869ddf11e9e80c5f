/*
 * Closes the like input in three steps: it marks the shared Boolean state not visible, clears the
 * animation's typed input, then hides the animation.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState
import com.zaldebex.global.feature_profile_compose.component.ProfileLikeAnimationState

internal class DismissAndResetAction(
    private val animationState: ProfileLikeAnimationState,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        ProfileV2StateHelper.writeVisibleState(state, isVisible = false)
        animationState.clearInput()
        animationState.hide()
    }
}
