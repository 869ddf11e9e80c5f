/*
 * A layout callback that stores a composable's measured height in dp and its position in the root
 * into the given states. When the height passes a fixed limit, it also reports how far over the
 * limit it is.
 */
package ui.component.likeani

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldebex.global.common_util.extension.pxToDp

internal class HeightMeasureListener(
    private val context: Context,
    private val onHeightExceeded: (Dp) -> Unit,
    private val heightState: MutableState<Dp>,
    private val offsetState: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // The pixel height is converted to dp with the context and stored first; the limit check
        // then reads it back from heightState.
        setDp(heightState, pxToDp(layoutCoordinates.size.height, context))
        val h = getDp(heightState).dp
        // Only the part of the height above 120dp is reported
        if (h > 120.dp) {
            // For example, a 150dp layout reports 30dp, while exactly 120dp reports nothing
            // because the comparison is strict.
            onHeightExceeded(h - 120.dp)
        }
        // The root position is stored on every call, whether or not the height passed the limit.
        setOffset(offsetState, layoutCoordinates.positionInRoot())
    }
}
