/*
 * Writes the given flag into the shared Compose state that records whether the tooltip is shown.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState

internal class TooltipShownSetter(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        state.value = shown
    }
}
