/*
 * The order is fixed: the up-down animation is reset first, and only then is the flag written
 * false through the setAnimating helper.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_designsystem_compose.ui.component.profile.UpDownAnimationState

/**
 * Resets [upDown] and sets [visible] to false.
 */
internal class DismissPopupAction(
    private val upDown: UpDownAnimationState,
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        upDown.reset()
        setAnimating(visible, false)
    }
}
