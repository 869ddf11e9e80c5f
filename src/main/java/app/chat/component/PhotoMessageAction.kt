/*
 * Binds a chat message to the six-argument handler as a callback that passes photo data built from
 * the message's photo URL list and loading id, with the GIF and video slots null.
 */
package app.chat.component

import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

internal class PhotoMessageAction(private val block: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit, private val message: MessageChatItemModel) : () -> Unit {
    /**
     * An absent URL list becomes an empty list, but a null msgEtc or loadingId throws
     * NullPointerException when invoked.
     */
    override fun invoke() = block(message.msgNo, message.msgCont, message.messageType, null, PhotoRequired(message.msgEtc?.photoUrlList ?: emptyList(), message.msgEtc?.loadingId!!), null)
}
