/*
 * Both state writes finish before onBefore is called, so onBefore always runs after the flags have
 * been updated.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState

/**
 * Sets [visible], clears [animating], then runs [onBefore].
 */
internal class ResetAndNotifyAction(
    private val onBefore: () -> Unit,
    private val visible: MutableState<Boolean>,
    private val animating: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setVisible(visible, true)
        setAnimating(animating, false)
        onBefore()
    }
}
