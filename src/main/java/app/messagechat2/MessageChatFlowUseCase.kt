/*
 * Exposes the repository's observation stream for one message number, unchanged.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository

class MessageChatFlowUseCase(private val messageChatRepository: MessageChatRepository) {
    fun observeMessages(msgNo: Int) = messageChatRepository.observeMessage(
        msgNo
    )
}
