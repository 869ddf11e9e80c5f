/*
 * Sets the dim alpha float state to a fixed 0.4 through setProgress each time it is invoked.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableFloatState

internal class SetDimAlphaAction(
    private val dimAlpha: MutableFloatState,
) : () -> Unit {
    override fun invoke() { setProgress(dimAlpha, 0.4f) }
}
