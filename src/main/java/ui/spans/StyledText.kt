/*
 * Builds styled text for display. The Builder holds the raw string, a SpannableStringBuilder copy
 * of it and the display settings, and StyledText copies them once in build. Setters chain by
 * returning the Builder, while colorSpan and boldSpan attach spans to the shared spannable at the
 * first match of a substring in the original text.
 */
package ui.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.res.ColorIds

class StyledText(builder: Builder) {
    private val text: String = builder.text
    val spannableText: SpannableStringBuilder = builder.spannableText
    val textSize: Float = builder.textSize
    val textColor: Int = builder.textColor
    val lineMultiplier: Float = builder.lineMultiplier
    val highlightColor: Int = builder.highlightColor
    private val boldColor: Int = builder.boldColor

    class Builder(val text: String) {
        /**
         * Spans set by colorSpan and boldSpan accumulate on this one builder, and build passes the
         * same instance to StyledText rather than a copy.
         */
        val spannableText: SpannableStringBuilder = SpannableStringBuilder(text)
        var textSize: Float = 15f
            private set
        var textColor: Int = ColorIds.defaultText
            private set
        var lineMultiplier: Float = 1f
            private set
        var highlightColor = 0
            private set
        var boldColor: Int = 0
            private set

        fun setTextSize(size: Float): Builder {
            textSize = size
            return this
        }

        fun setTextColor(color: Int): Builder {
            textColor = color
            return this
        }

        fun setHighlightColor(color: Int): Builder {
            highlightColor = color
            return this
        }


        fun setLineMultiplier(multiplier: Float): Builder {
            lineMultiplier = multiplier
            return this
        }

        /**
         * Only the first occurrence is colored; if spanText is absent, both indices fall back to 0
         * and the span covers an empty range at the start.
         */
        fun colorSpan(color: Int, spanText: String): Builder {
            var startIndex = text.indexOf(spanText)
            if (startIndex == -1) {
                startIndex = 0
            }

            var endIndex = text.indexOf(spanText)
            if (endIndex != -1) {
                endIndex = spanText.length + endIndex
            } else {
                endIndex = 0
            }

            spannableText.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return this
        }

        /**
         * Marks the first occurrence bold, and an absent substring leaves the text unchanged.
         */
        fun boldSpan(spanText: String): Builder {
            val startIndex = text.indexOf(spanText)
            if (startIndex == -1) {
                return this
            }
            val endIndex = startIndex + spanText.length
            spannableText.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return this
        }

        fun build(): StyledText {
            return StyledText(this)
        }
    }
}
