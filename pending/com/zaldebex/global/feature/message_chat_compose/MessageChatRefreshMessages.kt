/*
 * Once the read call for this chat succeeds, marks every received message as read and clears the
 * refreshing flag, all under the view model's mutex.
 */
package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.common_model.message.MessageSendType
import ii.b_2
import ii.e
import kotlinx.coroutines.sync.withLock

internal class MessageChatRefreshMessages(
    private val viewModel: MessageChatViewModel,
    private val flowScope: b_2,
) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            val isReadMessage = viewModel.readMessageUseCase.readMessage(viewModel.ptrNo).isSuccess
            // If the read call fails, nothing is updated, so isRefreshing keeps its current value.
            if (isReadMessage) {
                val isUnread = flowScope.b().messages.map {
                    // Messages of any other send type keep their current read flag.
                    if (it.messageSendType is MessageSendType.Receiver)
                        it.copy(isRead = true)
                    else it
                }
                flowScope.e {
                    a()
                        .copy(messages = isUnread, isRefreshing = false)
                }
            }
        }
    }
}
