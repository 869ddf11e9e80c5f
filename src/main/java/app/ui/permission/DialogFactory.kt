/*
 * Builds StyledText values for permission dialogs, each through one StyledText.Builder that is
 * configured and then built. The title builders take an optional highlight: when it is present, a
 * color resolved from the Context is applied to it as a span. The text builders apply fixed
 * styling. Most builders set size 14 and highlight color 12 and differ only in the text color id.
 */
package app.ui.permission

import android.content.Context
import app.res.ColorIds
import ui.spans.StyledText

/**
 * Matches secondaryTitle except that the base text color is title_text instead of body_text.
 */
fun primaryTitle(
    context: Context,
    title: String,
    highlight: String?
): StyledText {
    val builder = StyledText.Builder(title)
    // A null highlight adds no span, so the title keeps only the base styling set below.
    highlight?.let {
        // Passing a null theme to getColor resolves the color resource to a concrete color value
        // for the span.
        val color = context.resources.getColor(ColorIds.highlight_text, null)
        builder.colorSpan(color, it)
    }
    return builder
        .setTextColor(ColorIds.title_text)
        .setTextSize(14f)
        .setHighlightColor(12)
        .build()
}

fun highlightTitle(
    context: Context,
    title: String,
    highlight: String?
): StyledText {
    val builder = StyledText.Builder(title)
    highlight?.let {
        val color = context.resources.getColor(ColorIds.emphasis_text, null)
        builder.colorSpan(color, it)
        // The 1.2 line multiplier is set only when a highlight exists, so titles without one keep
        // the builder's default spacing.
        builder.setLineMultiplier(1.2f)
    }
    return builder
        .setTextColor(ColorIds.body_text)
        .setTextSize(14f)
        .setHighlightColor(12)
        .build()
}

fun secondaryTitle(
    context: Context,
    title: String,
    highlight: String?
): StyledText {
    val builder = StyledText.Builder(title)
    highlight?.let {
        val color = context.resources.getColor(ColorIds.highlight_text, null)
        builder.colorSpan(color, it)
    }
    return builder
        .setTextColor(ColorIds.body_text)
        .setTextSize(14f)
        .setHighlightColor(12)
        .build()
}

/**
 * Colors the highlight but sets no text color, size or highlight color, so everything else falls
 * back to the builder's defaults.
 */
fun plainTitle(
    context: Context,
    title: String,
    highlight: String?
): StyledText {
    val builder = StyledText.Builder(title)
    highlight?.let {
        val color = context.resources.getColor(ColorIds.highlight_text, null)
        builder.colorSpan(color, it)
    }
    return builder.build()
}

/**
 * Passes the whole text to boldSpan, so the entire string is bold, and the caller chooses the size
 * and both colors.
 */
fun customText(
    text: String,
    textSize: Float,
    textColor: Int,
    highlightColor: Int
): StyledText {
    return StyledText.Builder(text)
        .boldSpan(text)
        .setTextColor(textColor)
        .setTextSize(textSize)
        .setHighlightColor(highlightColor)
        .build()
}

fun hintText(text: String): StyledText {
    return StyledText.Builder(text)
        .setTextColor(ColorIds.hint_text)
        .setTextSize(14f)
        .setHighlightColor(12)
        .build()
}

fun bodyText(text: String): StyledText {
    return StyledText.Builder(text)
        .setTextColor(ColorIds.body_text)
        .setTextSize(14f)
        .setHighlightColor(12)
        .build()
}

/**
 * The caller's color goes to the same setTextColor that other builders give ColorIds values.
 */
fun coloredText(text: String, color: Int): StyledText {
    return StyledText.Builder(text)
        .setTextColor(color)
        .setTextSize(14f)
        .setHighlightColor(12)
        .build()
}

/**
 * Applies no styling at all, leaving every attribute at the builder's defaults.
 */
fun plainText(text: String): StyledText {
    return StyledText.Builder(text).build()
}
