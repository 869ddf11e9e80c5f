/*
 * Adapts a string MutableState into a value-change callback that stores each new text.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.runtime.MutableState

class CommentTextHandler(
    private val textState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(v: String) = handleText(v)

    private fun handleText(text: String) {
        textState.value = text
    }
}
