/*
 * A zero-argument callback that writes true into the given flag through setAnimating each time it
 * runs.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState

/**
 * Sets [visible] to true.
 */
internal class EnableFlagAction(
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { setAnimating(visible, true) }
}
