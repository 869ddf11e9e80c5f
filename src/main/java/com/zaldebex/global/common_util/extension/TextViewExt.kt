/*
 * Styles the first occurrence of a substring in a TextView's text with optional bold and
 * rounded-background spans.
 */
package com.zaldebex.global.common_util.extension

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import app.core.context.RoundedBackgroundSpan

fun TextView.highlightText(
    @ColorInt backgroundColor: Int,
    highlightText: String,
    @ColorInt textColor: Int,
    bold: Boolean = false,
    withBackground: Boolean = false
) {
    // An empty string would match at index 0 and give a zero-length span.
    if (highlightText.isEmpty()) return

    // Only the first match counts. For example, "abcab" with "ab" gives start 0 and end 2.
    val startIndex = text.toString().indexOf(highlightText)
    val endIndex = startIndex + highlightText.length

    if (startIndex == -1) return  // 없으면 처리 안 함

    // Copies the current text, so any existing spans are kept.
    val spannable = SpannableStringBuilder(text)

    if (withBackground) {
        // 부분 색상 변경
        spannable.setSpan(
            RoundedBackgroundSpan(backgroundColor, textColor),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    if (bold) {
        // 굵게 처리
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Even with neither flag set, the text is replaced by an unstyled spannable copy.
    setText(spannable, TextView.BufferType.SPANNABLE)
}
