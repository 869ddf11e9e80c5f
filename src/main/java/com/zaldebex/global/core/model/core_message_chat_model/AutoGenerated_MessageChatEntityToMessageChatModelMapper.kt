package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.MessageChatEntity

/**
 * Written as app.annotation.MapperProcessor writes it: a null code or result throws.
 */
@Keep
fun MessageChatEntity.toMessageChatModel(): MessageChatModel =
    MessageChatModel(
        code = this.code!!,
        description = this.description,
        result = this.result!!.toMessageChatPageModel()
    )
