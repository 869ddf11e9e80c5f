/*
 * Handler that sets the sheet, tooltip and overlay flags to false in one call, so a single click
 * hides all three.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

private class DismissStatesAction(
    private val sheetVisible: MutableState<Boolean>,
    private val tooltipVisible: MutableState<Boolean>,
    private val overlayVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sheetVisible.value = false
        tooltipVisible.value = false
        overlayVisible.value = false
    }
}
