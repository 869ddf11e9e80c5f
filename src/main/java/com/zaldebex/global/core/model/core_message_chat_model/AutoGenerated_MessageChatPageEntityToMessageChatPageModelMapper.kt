package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.MessageChatPageEntity

/**
 * Written as app.annotation.MapperProcessor writes it: a null list reads as empty.
 */
@Keep
fun MessageChatPageEntity.toMessageChatPageModel(): MessageChatPageModel =
    MessageChatPageModel(
        cnt = this.cnt,
        list = this.list?.map { it.toMessageChatItemModel() } ?: emptyList()
    )
