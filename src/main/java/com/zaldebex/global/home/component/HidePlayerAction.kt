/*
 * Wraps a state update as a no-argument callback that hides the player.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.MutableState

/**
 * setPlayerVisible(isPlayerVisible, false)를 담는 동작
 */
internal class HidePlayerAction(
    private val isPlayerVisible: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Passes the shared visibility state and false to setPlayerVisible.
     */
    override fun invoke() = setPlayerVisible(isPlayerVisible, false)
}
