/*
 * Appends one line of text to an AnnotatedString builder as its own paragraph with a 5sp line
 * height, and bolds and colors it when the text appears in the given list. Styles are pushed
 * before appending and popped in finally blocks, so the builder's style stack stays balanced even
 * if an append fails.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.theme.HoneyColors

class AppendParagraphAction(
    private val builder: AnnotatedString.Builder,
    private val list: List<String>,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        val paragraphIndex = builder.pushStyle(ParagraphStyle(lineHeight = 5.sp))
        try {
            // Items contained in the list are highlighted
            if (list.contains(text )) {
                val spanIndex = builder.pushStyle(
                    SpanStyle(
                        color = HoneyColors.getHighlightColor(),
                        fontWeight = FontWeight.ExtraBold
                    )
                )
                try {
                    builder.append(text + "\n")
                } finally {
                    builder.pop(spanIndex)
                }
            } else {
                builder.append(text + "\n")
            }
        } finally {
            builder.pop(paragraphIndex)
        }
    }
}
