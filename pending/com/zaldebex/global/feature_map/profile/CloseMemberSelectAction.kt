package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState
import app.profile.screen.PopupState

internal class CloseMemberSelectAction(
    private val state: MapProfileScreenState,
    private val popupState: MutableState<PopupState>,
    private val onMemberSelected: (Long) -> Unit,
) : () -> Unit {
    /**
     * The popup state is set to CLOSE first. onMemberSelected runs only when getData() is not
     * null.
     */
    override fun invoke() {
        setLikeType(popupState, PopupState.CLOSE)
        state.getData()?.let { it ->
            onMemberSelected(it.memNo)
        }
    }
}
