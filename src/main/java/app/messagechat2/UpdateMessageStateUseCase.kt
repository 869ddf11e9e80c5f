/*
 * Forwards a message id and its read flag to the repository's setMessageChecked.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository

class UpdateMessageStateUseCase(
    private val messageChatRepository: MessageChatRepository
) {
    suspend operator fun invoke(messageId: Int, isRead: Boolean) {
        return messageChatRepository.setMessageChecked(messageId, isRead)
    }
}
