/*
 * Maps each BoostDialogState given to collect onto one of two flags. Confirm-dialog events go
 * through setDialogFlag and remaining-time events through setVisibleFlag, each carrying the
 * event's show value.
 */
package app.like.ui

import androidx.compose.runtime.MutableState
import boost.dialog.BoostDialogState

class ObserveEffectsCollector
    constructor(
        private val showConfirmFlag: MutableState<Boolean>,
        private val showRemainTimeFlag: MutableState<Boolean>
        ) {
            suspend fun collect(event: BoostDialogState) {
                when (event) {
                    is BoostDialogState.BoostConfirmDialog -> LorriTroContent.setDialogFlag(showConfirmFlag, event.show)
                    is BoostDialogState.BoostRemainTimeDialog -> LorriTroContent.setVisibleFlag(showRemainTimeFlag, event.show)
                }
            }
        }
