/*
 * When invoked, lowers the selection flag by passing false for the given selection state.
 */
package app.like.ui

import androidx.compose.runtime.MutableState

class HideMyPageAction
    constructor(
        private val selectionState: MutableState<Boolean>
    ) : () -> Unit {
        override fun invoke() = LorriTroContent.setSelectionFlag(selectionState, false)
    }
