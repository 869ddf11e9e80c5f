// Stand-in for Compose Material's ripple theme: plain values; no ripple is drawn.
package androidx.compose.material.ripple

import androidx.compose.foundation.Indication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class RippleAlpha(val draggedAlpha: Float, val focusedAlpha: Float, val hoveredAlpha: Float, val pressedAlpha: Float)

/** JVM names as the project's Java theme overrides them. */
interface RippleTheme {
    @Composable
    fun defaultColor_WaAFU9c(): Long

    @Composable
    fun rippleAlpha(): RippleAlpha
}

private object DefaultRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor_WaAFU9c() = Color.Black.value.toLong()

    @Composable
    override fun rippleAlpha() = RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f)
}

val LocalRippleTheme = staticCompositionLocalOf<RippleTheme> { DefaultRippleTheme }

private object NoDrawnRipple : Indication

/**
 * Ignores every argument and returns an Indication that draws nothing, where Compose draws a
 * ripple shaped by them.
 */
@Composable
fun rememberRipple(bounded: Boolean = true, radius: Dp = Dp.Unspecified, color: Color = Color.Unspecified): Indication = NoDrawnRipple
