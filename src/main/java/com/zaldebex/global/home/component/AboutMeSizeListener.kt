/*
 * Layout callback that turns the measured pixel height into dp, stores it in shared state, and
 * derives a second offset height from it.
 */
package com.zaldebex.global.home.component

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.pxToDp

internal class AboutMeSizeListener(
    private val context: Context,
    private val targetHeight: MutableState<Dp>,
    private val aboutPlaceHeight: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(layoutCoordinates: LayoutCoordinates) {
        targetHeight.value = layoutCoordinates.size.height.pxToDp(context).dp
        // Reads targetHeight set just above, so the order matters; the offset is half the height
        // minus 49dp, e.g. 200dp gives 51dp, and 98dp or less gives 0dp, never negative.
        aboutPlaceHeight.value =
            if (targetHeight.value > 98.dp) targetHeight.value / 2 - 49.dp else 0.dp
    }
}
