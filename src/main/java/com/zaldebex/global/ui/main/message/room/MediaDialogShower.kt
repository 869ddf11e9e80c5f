/*
 * Passes the starting position and the message extra unchanged to the activity's showMediaDialog.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel

internal class MediaDialogShower(private val activity: MessageRoomActivity) : (Int, MessageChatEtcModel) -> Unit {
    override fun invoke(openPosition: Int, etc: MessageChatEtcModel) {
        activity.showMediaDialog(openPosition, etc)
    }
}
