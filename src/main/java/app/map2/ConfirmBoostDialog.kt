/*
 * Callback that passes its state and true to MapScreenContent.updateReportDialog.
 */
package app.map2

import androidx.compose.runtime.MutableState

class ConfirmBoostDialog(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = MapScreenContent.updateReportDialog(state, true)
}
