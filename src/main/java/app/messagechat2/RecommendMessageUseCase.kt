/*
 * Fetches recommended messages from the repository and converts the response with
 * toRecommendMessageV2Model before returning it.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository
import com.zaldebex.global.core.model.core_message_chat_model.toRecommendMessageV2Model

class RecommendMessageUseCase(
    private val messageChatRepository: MessageChatRepository
) {
    suspend fun getRecommendMessages(
    ) = messageChatRepository.recommendMessagesV2().toRecommendMessageV2Model()
}
