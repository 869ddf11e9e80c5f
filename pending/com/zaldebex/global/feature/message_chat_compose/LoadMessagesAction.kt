/*
 * Under the view model's mutex, calls the send-message deletion use case for one message number.
 * On success it marks the matching messages as read in the chat state. On failure the state is
 * left unchanged.
 */
package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import mvi.FlowScope
import mvi.reduce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LoadMessagesAction(
    private val vm: MessageChatViewModel,
    private val msgNo: Int,
    private val flow: FlowScope<ChatRoomInfo>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The same mutex guards RemoveLoadingMessageAction, so their read-modify-write of messages
        // cannot interleave.
        vm.mutex.withLock {
            val response = vm.deleteSendMessageUseCase(ptrNo = vm.ptrNo, msgNo = msgNo)
            if (response.isSuccess) {
                // For example, with msgNo 5, only entries whose msgNo is 5 become isRead = true
                // copies; list order and size stay the same.
                val list = list@withContext(vm.defaultDispatcher) {
                    flow.value().messages.map { message ->
                        if (message.msgNo == msgNo) message.copy(
                            isRead = true
                        )
                        else message
                    }
                }

                flow.reduce {
                    state().copy(
                        messages = list,
                    )
                }
            }
        }
    }
}
