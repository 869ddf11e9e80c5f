/*
 * A text change callback that caps input at 1000 characters. It then writes the text to
 * searchState when the enabled flag is true and to draftState otherwise.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val sendEnabledState: MutableState<Boolean>,
    private val searchState: MutableState<String>,
    private val draftState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        onTextChanged(value)
    }

    private fun onTextChanged(value: String) {
        // For example, 1200 characters keep only the first 1000.
        val trimmedValue = if (value.length > 1000) value.substring(0, 1000) else value
        if (sendEnabledState.value) {
            searchState.value = trimmedValue
        } else {
            draftState.value = trimmedValue
        }
    }
}
