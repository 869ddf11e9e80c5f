/*
 * Binds a chat message to the six-argument handler as a callback that passes video data built from
 * the message's extra payload, with the GIF and photo slots null.
 */
package app.chat.component

import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

internal class VideoMessageAction(private val block: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit, private val message: MessageChatItemModel) : () -> Unit {
    /**
     * Unlike the photo actions, every missing field, including loadingId or the whole msgEtc,
     * becomes an empty string, so no null assertion is made here.
     */
    override fun invoke() = block(message.msgNo, message.msgCont, message.messageType, null, null, VideoRequired(message.msgEtc?.mediaUrl ?: "", message.msgEtc?.mediaThumbUrl ?: "", message.msgEtc?.mediaPlayTime ?: "", message.msgEtc?.loadingId ?: ""))
}
