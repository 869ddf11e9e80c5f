/*
 * Holds the direction and visibility that trigger UpDownAnimation as Compose state, so writes
 * recompose readers; private setters leave only reset and startAnimation to change them.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class UpDownAnimationState {
    var direction by mutableStateOf<ScrollDirection>(ScrollDirection.NONE)
        private set

    var isVisible by mutableStateOf(false)
        private set

    fun reset() {
        direction = ScrollDirection.NONE
        isVisible = false
    }

    /**
     * isUp true gives UP and false gives DOWN.
     */
    fun startAnimation(isUp: Boolean) {
        direction = if (isUp) ScrollDirection.UP else ScrollDirection.DOWN
        isVisible = true
    }
}
