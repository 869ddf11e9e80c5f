// Stand-in for Compose UI's Color: an ARGB value (a value outside 32 bits means unspecified).
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: ULong) {
    private val bits get() = value.toLong()
    val alpha get() = ((bits shr 24) and 0xFF) / 255f
    val red get() = ((bits shr 16) and 0xFF) / 255f
    val green get() = ((bits shr 8) and 0xFF) / 255f
    val blue get() = (bits and 0xFF) / 255f
    val isSpecified get() = bits != UNSPECIFIED
    val isUnspecified get() = bits == UNSPECIFIED

    fun copy(alpha: Float = this.alpha, red: Float = this.red, green: Float = this.green, blue: Float = this.blue) =
        Color(red, green, blue, alpha)

    /**
     * Gives "Color(#AARRGGBB)" in hex, whereas Compose's Color prints its red, green, blue and
     * alpha as floats along with its color space's name.
     */
    override fun toString() = "Color(#%08X)".format(bits and 0xFFFFFFFFL)

    companion object {
        private const val UNSPECIFIED = 0x1_0000_0000L
        val Black = Color(0xFF000000)
        val DarkGray = Color(0xFF444444)
        val Gray = Color(0xFF888888)
        val LightGray = Color(0xFFCCCCCC)
        val White = Color(0xFFFFFFFF)
        val Red = Color(0xFFFF0000)
        val Green = Color(0xFF00FF00)
        val Blue = Color(0xFF0000FF)
        val Yellow = Color(0xFFFFFF00)
        val Cyan = Color(0xFF00FFFF)
        val Magenta = Color(0xFFFF00FF)
        val Transparent = Color(0x00000000)

        @get:JvmName("getUnspecified_0d7_KjU")
        val Unspecified = Color(UNSPECIFIED.toULong())
    }
}

/** The low 32 bits of [color] as ARGB. */
fun Color(color: Long): Color = Color((color and 0xFFFFFFFFL).toULong())
fun Color(color: Int): Color = Color(color.toLong())

fun Color(red: Float, green: Float, blue: Float, alpha: Float = 1f): Color =
    Color((alpha * 255 + .5f).toInt(), (red * 255 + .5f).toInt(), (green * 255 + .5f).toInt(), (blue * 255 + .5f).toInt(), false)

fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color = Color(alpha, red, green, blue, false)

private fun Color(a: Int, r: Int, g: Int, b: Int, @Suppress("UNUSED_PARAMETER") argb: Boolean): Color =
    Color(((a and 0xFF).toLong() shl 24) or ((r and 0xFF).toLong() shl 16) or ((g and 0xFF).toLong() shl 8) or (b and 0xFF).toLong())

fun Color.toArgb(): Int = value.toLong().toInt()

inline fun Color.takeOrElse(block: () -> Color): Color = if (isSpecified) this else block()

/**
 * Interpolates the encoded sRGB channels directly, whereas Compose's lerp interpolates in the
 * Oklab space.
 */
fun lerp(start: Color, stop: Color, fraction: Float): Color = Color(
    start.red + (stop.red - start.red) * fraction,
    start.green + (stop.green - start.green) * fraction,
    start.blue + (stop.blue - start.blue) * fraction,
    start.alpha + (stop.alpha - start.alpha) * fraction
)

fun Color.compositeOver(background: Color): Color {
    val compositeAlpha = alpha + background.alpha * (1 - alpha)
    if (compositeAlpha == 0f) return Color.Transparent
    fun channel(front: Float, back: Float) = (front * alpha + back * background.alpha * (1 - alpha)) / compositeAlpha
    return Color(channel(red, background.red), channel(green, background.green), channel(blue, background.blue), compositeAlpha)
}

/**
 * Weights the encoded channels as they are, whereas Compose's luminance first linearizes them with
 * the sRGB transfer function.
 */
fun Color.luminance(): Float = 0.2126f * red + 0.7152f * green + 0.0722f * blue
