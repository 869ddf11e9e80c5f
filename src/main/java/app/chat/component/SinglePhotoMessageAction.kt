/*
 * Binds a chat message to the six-argument handler as a callback whose photo data is a one-element
 * list built from the single photo URL.
 */
package app.chat.component

import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

internal class SinglePhotoMessageAction(private val block: (Int?, String?, MessageType?, GifFormatData?, PhotoRequired?, VideoRequired?) -> Unit, private val message: MessageChatItemModel) : () -> Unit {
    /**
     * A missing photoUrl still gives a one-element list holding an empty string. A null msgEtc or
     * loadingId throws NullPointerException when invoked.
     */
    override fun invoke() = block(message.msgNo, message.msgCont, message.messageType, null, PhotoRequired(listOf(message.msgEtc?.photoUrl ?: ""), message.msgEtc?.loadingId!!), null)
}
