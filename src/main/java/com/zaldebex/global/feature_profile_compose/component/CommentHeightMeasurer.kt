/*
 * Records a layout's measured height in dp and derives an extra offset from it, writing both into
 * shared state read by the caller's spacers. Heights of 98dp or less give no offset.
 */
package com.zaldebex.global.feature_profile_compose.component

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zaldebex.global.common_util.extension.pxToDp

class CommentHeightMeasurer(
    private val context: Context,
    private val commentHeight: MutableState<Dp>,
    private val commentTextHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        commentHeight.value = coordinates.size.height.pxToDp(context).dp
        // Half of the height above 98dp: 130dp gives 65 − 49 = 16dp, and exactly 98dp gives 0dp
        // because the test is strict.
        commentTextHeight.value = if (commentHeight.value > 98.dp) (commentHeight.value / 2) - 49.dp else 0.dp
    }
}
