/*
 * Forwards a nullable message extra straight to the activity's showGifDialog without checking it.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel

internal class GifDialogShower(private val activity: MessageRoomActivity) : (MessageChatEtcModel?) -> Unit {
    override fun invoke(etc: MessageChatEtcModel?) {
        activity.showGifDialog(etc)
    }
}
