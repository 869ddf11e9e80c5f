/*
 * Reducer function object that marks the chat state Loaded. It replaces messages, member and ptrNo
 * wholesale with the constructor values and copies every other field unchanged, so the given list
 * is the whole new message list.
 */
package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.loadstate.ChatRoomInfo
import db.RecorderState
import mvi.ReduceScope

class SetMembersReducer(
    private val messages: List<MessageChatItemModel>,
    private val member: MemberModel,
    private val ptrNo: Int
) : (ReduceScope<ChatRoomInfo>) -> ChatRoomInfo {
    override fun invoke(scope: ReduceScope<ChatRoomInfo>): ChatRoomInfo {
        return scope.state().copy(
            status = RecorderState.Loaded,
            messages = messages,
            member = member,
            ptrNo = ptrNo
        )
    }
}
