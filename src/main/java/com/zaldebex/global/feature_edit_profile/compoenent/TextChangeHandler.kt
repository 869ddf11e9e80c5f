/*
 * Stores typed text in searchTextState as is, without the filtering that SanitizedTextHandler
 * applies.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val searchTextState: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        searchTextState.value = text
    }
}
