/*
 * Appends a list item in a given span style, followed by an unstyled ", " separator unless it is
 * the last item, so repeated calls over a list build a comma-joined run.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class AppendItemWithStyle(
    private val builder: AnnotatedString.Builder
) : (String, Int, Int, SpanStyle) -> Unit {
    fun appendItem(
        item: String,
        index: Int,
        lastAttributesIndex: Int,
        style: SpanStyle
    ) {
        val styleIndex = builder.pushStyle(style)
        try {
            builder.append(item)
        } finally {
            builder.pop(styleIndex)
        }
        // With last index 2, items 0 and 1 get ", " and item 2 gets nothing.
        builder.append(if (index == lastAttributesIndex) "" else ", ")
    }

    override fun invoke(item: String, index: Int, lastAttributesIndex: Int, style: SpanStyle) {
        appendItem(item, index, lastAttributesIndex, style)
    }
}
