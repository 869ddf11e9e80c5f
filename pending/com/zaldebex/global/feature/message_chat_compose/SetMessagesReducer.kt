/*
 * Same as SetMembersReducer except member is left as it was. It sets status Loaded and replaces
 * messages and ptrNo outright, without merging with existing messages.
 */
package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.loadstate.ChatRoomInfo
import db.RecorderState
import mvi.ReduceScope

class SetMessagesReducer(
    private val messages: List<MessageChatItemModel>,
    private val ptrNo: Int
) : (ReduceScope<ChatRoomInfo>) -> ChatRoomInfo {
    override fun invoke(scope: ReduceScope<ChatRoomInfo>): ChatRoomInfo {
        return scope.state().copy(
            status = RecorderState.Loaded,
            messages = messages,
            ptrNo = ptrNo
        )
    }
}
