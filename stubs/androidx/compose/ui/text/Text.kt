// Stand-in for Compose UI's text values (AnnotatedString, styles, layout results): plain values.
package androidx.compose.ui.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit

data class SpanStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val background: Color = Color.Unspecified,
    val textDecoration: TextDecoration? = null
)

data class ParagraphStyle(
    val textAlign: TextAlign? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified
)

data class PlatformTextStyle(val includeFontPadding: Boolean = false)

data class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val background: Color = Color.Unspecified,
    val textDecoration: TextDecoration? = null,
    val textAlign: TextAlign? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified,
    val platformStyle: PlatformTextStyle? = null
) {
    /** [other]'s specified values over this style's. */
    fun merge(other: TextStyle?): TextStyle = if (other == null) this else TextStyle(
        color = if (other.color.isSpecified) other.color else color,
        fontSize = if (other.fontSize.isSpecified) other.fontSize else fontSize,
        fontWeight = other.fontWeight ?: fontWeight,
        fontStyle = other.fontStyle ?: fontStyle,
        fontFamily = other.fontFamily ?: fontFamily,
        letterSpacing = if (other.letterSpacing.isSpecified) other.letterSpacing else letterSpacing,
        background = if (other.background.isSpecified) other.background else background,
        textDecoration = other.textDecoration ?: textDecoration,
        textAlign = other.textAlign ?: textAlign,
        lineHeight = if (other.lineHeight.isSpecified) other.lineHeight else lineHeight,
        platformStyle = other.platformStyle ?: platformStyle
    )

    companion object {
        val Default = TextStyle()
    }
}

/** Text with styled ranges. */
class AnnotatedString(
    val text: String,
    val spanStyles: List<Range<SpanStyle>> = emptyList()
) : CharSequence {
    data class Range<T>(val item: T, val start: Int, val end: Int, val tag: String = "")

    override val length get() = text.length
    override fun get(index: Int) = text[index]
    override fun subSequence(startIndex: Int, endIndex: Int) = AnnotatedString(
        text.substring(startIndex, endIndex),
        spanStyles.filter { it.end > startIndex && it.start < endIndex }
            .map { Range(it.item, maxOf(it.start, startIndex) - startIndex, minOf(it.end, endIndex) - startIndex) }
    )

    override fun toString() = text
    override fun equals(other: Any?) = other is AnnotatedString && other.text == text && other.spanStyles == spanStyles
    override fun hashCode() = text.hashCode()

    operator fun plus(other: AnnotatedString) = AnnotatedString(text + other.text, spanStyles + other.spanStyles.map { Range(it.item, it.start + length, it.end + length) })

    /** This text with its colour, weight and underline spans, for a TextView. */
    fun toSpanned(): CharSequence {
        if (spanStyles.isEmpty()) return text
        val s = SpannableString(text)
        for (r in spanStyles) {
            val style = r.item
            if (style.color.isSpecified) s.setSpan(ForegroundColorSpan(style.color.toArgb()), r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if ((style.fontWeight?.weight ?: 0) >= 600) s.setSpan(StyleSpan(Typeface.BOLD), r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (style.textDecoration == TextDecoration.Underline) s.setSpan(UnderlineSpan(), r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    class Builder(capacity: Int = 16) {
        private val text = StringBuilder(capacity)
        private val styles = mutableListOf<Range<SpanStyle>>()
        private val open = ArrayDeque<Pair<SpanStyle?, Int>>()

        constructor(text: String) : this() {
            append(text)
        }

        val length get() = text.length

        fun append(text: String) {
            this.text.append(text)
        }

        fun append(char: Char): Builder {
            text.append(char)
            return this
        }

        fun append(text: AnnotatedString) {
            val start = length
            this.text.append(text.text)
            text.spanStyles.forEach { styles += Range(it.item, it.start + start, it.end + start) }
        }

        fun addStyle(style: SpanStyle, start: Int, end: Int) {
            styles += Range(style, start, end)
        }

        fun pushStyle(style: SpanStyle): Int {
            open.addLast(style to length)
            return open.size - 1
        }

        fun pushStyle(style: ParagraphStyle): Int {
            // Records no style, so on pop a paragraph style's alignment and line height are
            // dropped, where Compose keeps them as paragraph ranges.
            open.addLast(null to length)
            return open.size - 1
        }

        fun pop() {
            val (style, start) = open.removeLast()
            if (style != null) styles += Range(style, start, length)
        }

        fun pop(index: Int) {
            while (open.size > index) pop()
        }

        fun toAnnotatedString() = AnnotatedString(text.toString(), styles.toList())
    }
}

/**
 * paragraphStyle is ignored here, unlike Compose, which covers the whole text with it.
 */
fun AnnotatedString(text: String, spanStyle: SpanStyle, paragraphStyle: ParagraphStyle? = null) =
    AnnotatedString(text, listOf(AnnotatedString.Range(spanStyle, 0, text.length)))

inline fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString =
    AnnotatedString.Builder().apply(builder).toAnnotatedString()

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: SpanStyle, block: AnnotatedString.Builder.() -> R): R {
    val index = pushStyle(style)
    return try {
        block(this)
    } finally {
        pop(index)
    }
}

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: ParagraphStyle, block: AnnotatedString.Builder.() -> R): R {
    val index = pushStyle(style)
    return try {
        block(this)
    } finally {
        pop(index)
    }
}

enum class PlaceholderVerticalAlign { AboveBaseline, Top, Bottom, Center, TextTop, TextBottom, TextCenter }

data class Placeholder(val width: TextUnit, val height: TextUnit, val placeholderVerticalAlign: PlaceholderVerticalAlign)

/** The measured size of a text. */
class TextLayoutResult(val size: IntSize, val lineCount: Int = 1) {
    /**
     * Always false, and the line count defaults to 1, unlike Compose, where both come from the
     * laid-out text.
     */
    val hasVisualOverflow get() = false
}

/** Measures a single line of text with a TextPaint. */
class TextMeasurer(private val density: Density) {
    fun measure(
        text: String,
        style: TextStyle = TextStyle.Default,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        constraints: Constraints = Constraints()
    ): TextLayoutResult {
        // Measures one line with a plain TextPaint: weight, family, letter spacing, line height,
        // wrapping, maxLines and overflow are ignored, and an unspecified font size keeps
        // TextPaint's default rather than Compose's 14.sp, where Compose wraps to the constraints
        // and counts lines.
        val paint = TextPaint()
        if (style.fontSize.isSpecified) paint.textSize = style.fontSize.value * density.density * density.fontScale
        val fm = paint.fontMetricsInt
        val width = minOf(Math.ceil(paint.measureText(text).toDouble()).toInt(), constraints.maxWidth)
        return TextLayoutResult(IntSize(width, fm.descent - fm.ascent))
    }
}

@Composable
fun rememberTextMeasurer(): TextMeasurer {
    val density = LocalDensity.current
    return remember(density) { TextMeasurer(density) }
}

/**
 * Draws nothing, unlike Compose's drawText, which paints the laid-out text.
 */
fun DrawScope.drawText(textLayoutResult: TextLayoutResult, color: Color = Color.Unspecified, topLeft: Offset = Offset.Zero, alpha: Float = Float.NaN) {}
