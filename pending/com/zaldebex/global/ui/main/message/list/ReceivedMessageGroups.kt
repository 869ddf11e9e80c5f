/*
 * Computes the message groups that result from one received chat message, starting from the list
 * currently held in stateFlow.
 */
package com.zaldebex.global.ui.main.message.list

import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel
import ii.FlowScope
import rd.MessageGroup
import rd.ReceiveMessageMapper
import app.store.MessageDataSource

class ReceivedMessageGroups(
    private val stateFlow: FlowScope<MessageDataSource>,
    private val receiveChatModel: ReceiveMessageChatData,
    private val isUserSender: Boolean
) {
    operator fun invoke(): List<MessageGroup> {
        val currentList = stateFlow.value.messages
        // When containsGroup finds the sender's ptrMemNo in the current list, replaceGroup
        // rebuilds that entry from the message. Otherwise a single new item is added, with actions
        // mapped from the message.
        return if (MessageGroup.containsGroup(currentList, receiveChatModel.ptrMemNo)) {
            MessageGroup.replaceGroup(currentList, receiveChatModel)
        } else {
            MessageGroup.addToGroup(currentList, ReceiveMessageMapper.toActions(receiveChatModel),
                listOf(MessageBoxItemModel.toMessageItem(receiveChatModel, if (!isUserSender) 1 else 0)))
        }
    }
}
