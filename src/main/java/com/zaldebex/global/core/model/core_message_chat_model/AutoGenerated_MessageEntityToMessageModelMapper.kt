/*
 * Keeps a sent message's number, insert date and extras, and maps msgEtc only when it is present.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.MessageEntity

@Keep
fun MessageEntity.toMessageModel(): MessageModel =
    MessageModel(
        msgNo = this.msgNo,
        insDate = this.insDate,
        msgEtc = this.msgEtc?.toMessageChatEtcModel()
    )
