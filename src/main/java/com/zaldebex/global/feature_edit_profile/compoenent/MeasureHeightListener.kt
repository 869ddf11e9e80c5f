/*
 * Layout callback that records a measured element's height in dp, works out how far it exceeds 53
 * dp, and stores both in shared states.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.pxToDp

class MeasureHeightListener(
    private val context: Context,
    private val heightState: MutableState<Dp>,
    private val spacingState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val measure = pxToDp(layoutCoordinates.size.height, context).dp
        heightState.value = measure
        // Example: a 70 dp height gives 17 dp of spacing, and a 40 dp height gives 0, so spacing
        // is never negative.
        spacingState.value = if (heightState.value > 53.dp) {
            heightState.value - 53.dp
        } else 0.dp
    }
}
