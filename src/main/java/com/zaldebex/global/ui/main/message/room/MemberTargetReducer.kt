/*
 * Declares the reducer context alias used in this package and a reducer that puts a given member
 * model into the room state as the chat target.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import app.loadstate.MessageRoomState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * MemberStatusReducer, MemberTargetReducer and RecommendListReducer take this type;
 * LoadingMessageReducer names SimpleContext directly.
 */
typealias ReduceScope = SimpleContext<MessageRoomState>

internal class MemberTargetReducer(private val target: MemberModel) : (ReduceScope) -> MessageRoomState {
    fun reduceMemberTarget(reduce: ReduceScope): MessageRoomState {
        return reduce.state.copy(target = target)
    }
    override fun invoke(reduce: ReduceScope): MessageRoomState = reduceMemberTarget(reduce)
}
