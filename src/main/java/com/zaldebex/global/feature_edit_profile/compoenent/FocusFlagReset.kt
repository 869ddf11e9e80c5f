/*
 * Clears the shared focus flag, writing to the state only when it is set.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.runtime.MutableState

fun FocusFlagReset(state: MutableState<Boolean>) {
    if (isFocusedFlag(state)) {
        setFocusedFlag(state, false)
    }
}
