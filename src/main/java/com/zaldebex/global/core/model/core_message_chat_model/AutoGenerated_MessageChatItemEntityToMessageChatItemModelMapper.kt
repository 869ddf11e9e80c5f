package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.MessageChatItemEntity

/**
 * Written as app.annotation.MapperProcessor writes it: the entity's computed type, send type,
 * dates and flags are copied, and a null in a field the model holds non-null throws.
 */
@Keep
fun MessageChatItemEntity.toMessageChatItemModel(): MessageChatItemModel =
    MessageChatItemModel(
        messageType = this.messageType,
        msgCont = this.msgCont!!,
        ptrMemNo = this.ptrMemNo!!,
        insDate = this.insDate!!,
        formatChatDate = this.formatChatDate,
        formatInsDate = this.formatInsDate,
        isRead = this.isRead,
        msgEtc = this.msgEtc?.toMessageChatEtcModel(),
        msgNo = this.msgNo!!,
        messageSendType = this.messageSendType,
        memNo = this.memNo!!,
        msgLang = this.msgLang!!,
        myMsgCont = this.myMsgCont!!,
        isDelete = this.isDelete
    )
