/*
 * Zero-argument action that sets the given Boolean state to true.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.MutableState

internal class SetStateTrueAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
