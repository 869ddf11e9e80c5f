/*
 * Callback that passes its state and false to MapScreenContent.updateReportDialog.
 */
package app.map2

import androidx.compose.runtime.MutableState

class HideBoostDialog(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = MapScreenContent.updateReportDialog(state, false)
}
