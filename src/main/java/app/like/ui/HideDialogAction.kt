/*
 * When invoked, closes the confirm dialog by passing false for the given confirm state.
 */
package app.like.ui

import androidx.compose.runtime.MutableState

class HideDialogAction
    constructor(
        private val confirmState: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() = LorriTroContent.setConfirmFlag(confirmState, false)
    }
