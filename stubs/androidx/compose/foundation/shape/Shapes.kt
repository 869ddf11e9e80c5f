// Stand-in for Compose foundation's shapes: plain values.
package androidx.compose.foundation.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** Corner sizes as start-top, end-top, end-bottom, start-bottom. */
data class RoundedCornerShape internal constructor(val corners: List<Dp>) : Shape

fun RoundedCornerShape(size: Dp) = RoundedCornerShape(listOf(size, size, size, size))
/**
 * The percent is used as dp here, while Compose makes corners that fraction of the shape's size.
 */
fun RoundedCornerShape(percent: Int) = RoundedCornerShape(percent.dp)
fun RoundedCornerShape(topStart: Dp = 0.dp, topEnd: Dp = 0.dp, bottomEnd: Dp = 0.dp, bottomStart: Dp = 0.dp) =
    RoundedCornerShape(listOf(topStart, topEnd, bottomEnd, bottomStart))

val CircleShape = RoundedCornerShape(50)

/** A shape given by a path builder. */
class GenericShape(val builder: Path.(size: Size, layoutDirection: LayoutDirection) -> Unit) : Shape
