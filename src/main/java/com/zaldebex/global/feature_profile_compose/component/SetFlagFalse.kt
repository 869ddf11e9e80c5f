/*
 * A callback that sets the shared Boolean state to false.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.runtime.MutableState

internal class SetFlagFalse(private val state: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        state.value = false
    }
}
