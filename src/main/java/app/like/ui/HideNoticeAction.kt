/*
 * Has the same effect as HideDialogAction: invoking it passes false for the given confirm state.
 */
package app.like.ui

import androidx.compose.runtime.MutableState

class HideNoticeAction
    constructor(
        private val confirmState: MutableState<Boolean>
        ) : () -> Unit {
        override fun invoke() = LorriTroContent.setConfirmFlag(confirmState, false)
    }
