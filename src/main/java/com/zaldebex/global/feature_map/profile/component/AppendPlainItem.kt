/*
 * Appends a list item without styling and adds ", " after every item except the one whose index
 * equals the last index.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.ui.text.AnnotatedString

class AppendPlainItem(
    private val builder: AnnotatedString.Builder
) : (String, Int, Int) -> Unit {
    fun appendPlainItem(item: String, index: Int, lastAttributesIndex: Int) {
        builder.append(item + if (index == lastAttributesIndex) "" else ", ")
    }

    override fun invoke(
        item: String,
        index: Int,
        lastAttributesIndex: Int
    ) {
        appendPlainItem(item, index, lastAttributesIndex)
    }
}
