/*
 * Callback that hands each new text to writeText together with the state it was built with.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState

class TextStateWriter(
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) = writeText(state = state, value = text)
}
