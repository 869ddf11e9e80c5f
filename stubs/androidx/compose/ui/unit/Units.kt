// Stand-in for Compose UI's units (androidx.compose.ui.unit): plain values.
package androidx.compose.ui.unit

import android.content.Context
import androidx.compose.ui.geometry.Size

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    operator fun plus(other: Dp) = Dp(value + other.value)
    operator fun minus(other: Dp) = Dp(value - other.value)
    operator fun unaryMinus() = Dp(-value)
    operator fun times(other: Float) = Dp(value * other)
    operator fun times(other: Int) = Dp(value * other)
    operator fun div(other: Float) = Dp(value / other)
    operator fun div(other: Int) = Dp(value / other)
    operator fun div(other: Dp) = value / other.value
    override fun compareTo(other: Dp) = value.compareTo(other.value)
    override fun toString() = "$value.dp"

    companion object {
        val Unspecified = Dp(Float.NaN)
        val Hairline = Dp(0f)
    }
}

val Int.dp get() = Dp(toFloat())
val Float.dp get() = Dp(this)
val Double.dp get() = Dp(toFloat())
operator fun Int.times(other: Dp) = Dp(this * other.value)
operator fun Float.times(other: Dp) = Dp(this * other.value)
fun max(a: Dp, b: Dp) = if (a >= b) a else b
fun min(a: Dp, b: Dp) = if (a <= b) a else b
fun Dp.coerceAtLeast(minimumValue: Dp) = if (this < minimumValue) minimumValue else this
fun Dp.coerceIn(minimumValue: Dp, maximumValue: Dp) = Dp(value.coerceIn(minimumValue.value, maximumValue.value))

data class DpOffset(val x: Dp, val y: Dp) {
    companion object {
        val Zero = DpOffset(0.dp, 0.dp)
    }
}

data class DpSize(val width: Dp, val height: Dp)

/** A text size in sp (or em); NaN means unspecified. */
@JvmInline
value class TextUnit(val value: Float) {
    operator fun times(other: Float) = TextUnit(value * other)
    operator fun times(other: Int) = TextUnit(value * other)
    operator fun div(other: Float) = TextUnit(value / other)
    operator fun unaryMinus() = TextUnit(-value)
    val isSpecified get() = !value.isNaN()
    val isUnspecified get() = value.isNaN()

    companion object {
        val Unspecified = TextUnit(Float.NaN)
    }
}

val Int.sp get() = TextUnit(toFloat())
val Float.sp get() = TextUnit(this)
val Double.sp get() = TextUnit(toFloat())
/**
 * Em values become the same plain number as sp here; Compose's TextUnit keeps its unit type and
 * rejects em where sp is required.
 */
val Int.em get() = TextUnit(toFloat())
val Float.em get() = TextUnit(this)
val Double.em get() = TextUnit(toFloat())

data class IntSize(val width: Int, val height: Int) {
    companion object {
        val Zero = IntSize(0, 0)
    }
}

fun IntSize.toSize() = Size(width.toFloat(), height.toFloat())

data class IntOffset(val x: Int, val y: Int) {
    companion object {
        val Zero = IntOffset(0, 0)
    }
}

enum class LayoutDirection { Ltr, Rtl }

/**
 * No check that each minimum is at most its maximum here, unlike Compose's Constraints, which
 * throws.
 */
data class Constraints(
    val minWidth: Int = 0,
    val maxWidth: Int = Int.MAX_VALUE,
    val minHeight: Int = 0,
    val maxHeight: Int = Int.MAX_VALUE
)

/** Converts between dp, sp and pixels with the display density. */
interface Density {
    val density: Float
    val fontScale: Float

    fun Dp.toPx(): Float = value * density
    /**
     * An unspecified, NaN Dp rounds to 0 here, while Compose's roundToPx throws on NaN.
     */
    fun Dp.roundToPx(): Int = Math.round(toPx())
    fun Dp.toSp(): TextUnit = TextUnit(value / fontScale)
    fun TextUnit.toPx(): Float = value * density * fontScale
    fun TextUnit.toDp(): Dp = Dp(value * fontScale)
    fun Int.toDp(): Dp = Dp(this / density)
    fun Float.toDp(): Dp = Dp(this / density)
    fun Int.toSp(): TextUnit = TextUnit(this / (density * fontScale))
    fun Float.toSp(): TextUnit = TextUnit(this / (density * fontScale))
}

fun Density(density: Float, fontScale: Float = 1f): Density = object : Density {
    override val density = density
    override val fontScale = fontScale
}

fun Density(context: Context): Density =
    Density(context.resources.displayMetrics.density, context.resources.configuration.fontScale)
