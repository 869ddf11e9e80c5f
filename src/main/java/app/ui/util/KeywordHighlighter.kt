/*
 * Builds an AnnotatedString of the text with the style laid over every case-sensitive occurrence
 * of the keyword.
 */
package app.ui.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

object KeywordHighlighter {

    fun highlight(
        text: String,
        keyword: String,
        style: SpanStyle
    ): AnnotatedString {
        val builder = AnnotatedString.Builder()
        var startIndex = text.indexOf(keyword)
        builder.append(text)
        // The emptiness check stops an endless loop, since an empty keyword is found at every
        // start position.
        while (keyword.isNotEmpty() && startIndex >= 0) {
            builder.addStyle(
                style,
                startIndex,
                startIndex + keyword.length
            )
            // Searching from the match's end keeps matches non-overlapping: "aaa" with "aa" styles
            // only 0..2.
            startIndex = text.indexOf(
                string = keyword,
                startIndex = startIndex + keyword.length
            )
        }
        return builder.toAnnotatedString()
    }
}
