/*
 * Switches activeState on when the field gains focus while inactive; it never switches it off, so
 * losing focus leaves the state as it is.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.functions.Function1

class FocusChangeHandler(
    private val activeState: MutableState<Boolean>
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        if (!activeState.value && focusState.isFocused) {
            activeState.value = true
        }
    }
}
