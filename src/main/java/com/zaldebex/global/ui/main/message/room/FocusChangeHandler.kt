/*
 * Copies the focus flag into the boolean state: true while focused, false once focus leaves.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusChangeHandler(
    private val state: MutableState<Boolean>
) : (FocusState) -> Unit {

    override fun invoke(it: FocusState) {
        state.value = it.isFocused
    }
}
