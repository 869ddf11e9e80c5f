/*
 * Holds a MessageChatRepository privately and exposes nothing of it.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository

class MessageChatRepositoryHolder(private val messageChatRepository: MessageChatRepository)
