/*
 * A callback that sets the shared Boolean state to true.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.runtime.MutableState

internal class SetFlagTrue(private val state: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        state.value = true
    }
}
