/*
 * Wraps a chat message as a no-argument callback that hands only its extra payload, which may be
 * null, to the handler.
 */
package app.chat.component

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

internal class MessageEtcAction(private val block: (MessageChatEtcModel?) -> Unit, private val message: MessageChatItemModel) : () -> Unit {
    override fun invoke() = block(message.msgEtc)
}
