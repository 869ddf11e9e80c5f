/*
 * Callback that opens the report for the received level, passing a ConfirmBoostDialog bound to the
 * same dialog state.
 */
package app.map2

import androidx.compose.runtime.MutableState

class SelectBoostLevel(private val fragment: MapFragment, private val state: MutableState<Boolean>) : (Int) -> Unit {
    override fun invoke(level: Int) = fragment.openReportFrom(level, ConfirmBoostDialog(state))
}
