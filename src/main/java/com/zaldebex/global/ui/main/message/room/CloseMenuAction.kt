/*
 * Each call sets the held boolean state to false and does nothing else.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState

class CloseMenuAction(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
