/*
 * Returns the msgNo of whatever chat message it is given.
 */
package app.messagechat

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

private object MsgNoKeySelectorAlt : (MessageChatItemModel) -> Any? {
    override fun invoke(message: MessageChatItemModel): Any? = message.msgNo
}
