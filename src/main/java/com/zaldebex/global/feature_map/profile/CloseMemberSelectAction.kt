/*
 * Closes the popup, then passes the current member number to onMemberSelected. When state.data is
 * null, only the popup is closed.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState
import app.profile.screen.PopupState

internal class CloseMemberSelectAction(
    private val state: MapProfileScreenState,
    private val popupState: MutableState<PopupState>,
    private val onMemberSelected: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        popupState.value = PopupState.CLOSE
        state.data?.let { it ->
            onMemberSelected(it.memNo)
        }
    }
}
