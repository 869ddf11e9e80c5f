// Stand-in for Compose UI's drawing modifiers: alpha, rotation and scale reach the view; clips, shadows and draw blocks are taken and not drawn.
package androidx.compose.ui.draw

import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.AlphaElement
import androidx.compose.ui.node.IgnoredElement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun Modifier.alpha(alpha: Float): Modifier = this then AlphaElement(alpha)
fun Modifier.clip(shape: Shape): Modifier = this
fun Modifier.clipToBounds(): Modifier = this
fun Modifier.shadow(elevation: Dp, shape: Shape = androidx.compose.ui.graphics.RectangleShape, clip: Boolean = elevation > Dp(0f), ambientColor: Color = Color.Black, spotColor: Color = Color.Black): Modifier = this
fun Modifier.drawBehind(onDraw: DrawScope.() -> Unit): Modifier = this then IgnoredElement()
fun Modifier.drawWithContent(onDraw: ContentDrawScope.() -> Unit): Modifier = this then IgnoredElement()
fun Modifier.drawWithCache(onBuildDrawCache: CacheDrawScope.() -> DrawResult): Modifier = this then IgnoredElement()

fun Modifier.rotate(degrees: Float): Modifier = this then ViewTransform { it.rotation = degrees }
fun Modifier.scale(scale: Float): Modifier = this then ViewTransform { it.scaleX = scale; it.scaleY = scale }
fun Modifier.scale(scaleX: Float, scaleY: Float): Modifier = this then ViewTransform { it.scaleX = scaleX; it.scaleY = scaleY }

private class ViewTransform(val set: (View) -> Unit) : Modifier.Element {
    override fun applyTo(view: View) = set(view)
}

class DrawResult internal constructor()

interface CacheDrawScope : Density {
    val size: Size
    fun onDrawBehind(block: DrawScope.() -> Unit): DrawResult
    fun onDrawWithContent(block: ContentDrawScope.() -> Unit): DrawResult
}
