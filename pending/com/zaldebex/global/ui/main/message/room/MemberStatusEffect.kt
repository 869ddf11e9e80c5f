/*
 * Effect that shows the member-status dialog when the room UI state asks for it.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class MemberStatusEffect(
    private val activity: MessageRoomActivity,
    private val state: State<*>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (roomUiState(state).shouldShowMemberStatus) {
            // memberStatusType must be non-null whenever shouldShowMemberStatus is true, or the !!
            // throws NullPointerException.
            roomUiState(state).memberStatusType!!.let { status ->
                MessageRoomActivity.dispatchMemberStatusDialog(activity, status)
            }
        }
    }
}
