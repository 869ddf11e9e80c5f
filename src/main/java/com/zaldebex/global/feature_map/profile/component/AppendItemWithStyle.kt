package com.zaldebex.global.feature_map.profile.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class AppendItemWithStyle(
    private val builder: AnnotatedString.Builder
) : (String, Int, Int, SpanStyle) -> Unit {
    /**
     * Only item is styled; the separator uses whatever style the builder already has open.
     */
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
        builder.append(if (index == lastAttributesIndex) "" else ", ")
    }

    override fun invoke(p1: String, p2: Int, p3: Int, p4: SpanStyle) {
        appendItem(p1, p2, p3, p4)
    }
}
