/*
 * Builds a focus callback that sets the shared flag to true when the field gains focus. Losing
 * focus never clears it.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

fun FocusChangeListener(state: MutableState<Boolean>): (FocusState) -> Unit = { focusState ->
    if (!isFocusedFlag(state) && focusState.isFocused) {
        setFocusedFlag(state, true)
    }
}
