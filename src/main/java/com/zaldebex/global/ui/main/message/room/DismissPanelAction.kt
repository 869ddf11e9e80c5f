/*
 * Closes the panel and then notifies the caller.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState

internal class DismissPanelAction(
    private val onDismiss: () -> Unit,
    private val panelOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before onDismiss runs, so the callback already sees the panel
        // closed.
        panelOpen.value = false
        onDismiss()
    }
}
