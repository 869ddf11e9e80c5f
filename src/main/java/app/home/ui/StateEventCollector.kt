/*
 * Turns each BoostDialogState event into a dialog visibility flag. Confirm events copy show into
 * confirmFlag, and remain-time events copy it into remainFlag. Neither event changes the other
 * flag.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import boost.dialog.BoostDialogState

class StateEventCollector(
    private val confirmFlag: MutableState<Boolean>,
    private val remainFlag: MutableState<Boolean>
) {
    operator fun invoke(state: BoostDialogState) {
        when (state) {
            is BoostDialogState.BoostConfirmDialog -> {
                confirmFlag.value = state.show
            }
            is BoostDialogState.BoostRemainTimeDialog -> {
                remainFlag.value = state.show
            }
        }
    }
}
