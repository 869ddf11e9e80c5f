/*
 * Adapts a chat message into a no-argument callback that passes the message's number, content and
 * type to the six-argument handler, leaving the GIF, photo and video slots null.
 */
package app.chat.component

import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

internal class DefaultMessageAction(private val block: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit, private val message: MessageChatItemModel) : () -> Unit {
    /**
     * The message's properties are read on every invoke rather than captured when the action is
     * built.
     */
    override fun invoke() = block(message.msgNo, message.msgCont, message.messageType, null, null, null)
}
