/*
 * Function-typed reducer that holds one member status type and, when invoked, returns the room
 * state with only targetMemberStatusType replaced; loadMemberStatus applies it.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.MemberStatusType
import app.loadstate.MessageRoomState

internal class MemberStatusReducer(private val type: MemberStatusType) : (ReduceScope) -> MessageRoomState {
    fun reduceMemberStatus(reduce: ReduceScope): MessageRoomState {
        return reduce.state.copy(targetMemberStatusType = type)
    }
    override fun invoke(reduce: ReduceScope): MessageRoomState = reduceMemberStatus(reduce)
}
