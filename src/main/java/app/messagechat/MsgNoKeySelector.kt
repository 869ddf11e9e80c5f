/*
 * Function object that maps each chat message to its msgNo value.
 */
package app.messagechat

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

private object MsgNoKeySelector : (MessageChatItemModel) -> Any? {
    override fun invoke(message: MessageChatItemModel): Any? = message.msgNo
}
