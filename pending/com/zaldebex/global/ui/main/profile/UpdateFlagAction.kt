/*
 * Receives a Boolean match result and stores it in the shared state through ProfileV2StateHelper.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState

internal class UpdateFlagAction(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(isMatched: Boolean) {
        ProfileV2StateHelper.writeCommentResultState(state, isMatched)
    }
}
