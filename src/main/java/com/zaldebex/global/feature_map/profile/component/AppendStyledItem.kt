/*
 * Appends a list item in mainStyle and its trailing ", " separator in subStyle, each in its own
 * pushed span, so the two styles never overlap.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class AppendStyledItem(
    private val builder: AnnotatedString.Builder
) : (String, Int, Int, SpanStyle, SpanStyle) -> Unit {
    fun appendStyledItem(
        item: String,
        index: Int,
        lastAttributesIndex: Int,
        mainStyle: SpanStyle,
        subStyle: SpanStyle
    ) {
        builder.apply {
            // Each pop sits in a finally block, so a failed append still leaves the builder's
            // style stack balanced.
            val mainIndex = pushStyle(mainStyle)
            try {
                append(item)
            } finally {
                pop(mainIndex)
            }

            val subIndex = pushStyle(subStyle)
            try {
                // For the last item an empty string is appended under subStyle, which adds no
                // visible text.
                append(if (index == lastAttributesIndex) "" else ", ")
            } finally {
                pop(subIndex)
            }
        }
    }

    override fun invoke(
        item: String,
        index: Int,
        lastAttributesIndex: Int,
        mainStyle: SpanStyle,
        subStyle: SpanStyle
    ) {
        appendStyledItem(item, index, lastAttributesIndex, mainStyle, subStyle)
    }


}
