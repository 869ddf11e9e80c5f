package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.SendMessageEntity

/**
 * Written as app.annotation.MapperProcessor writes it: a null code throws.
 */
@Keep
fun SendMessageEntity.toSendMessageModel(): SendMessageModel =
    SendMessageModel(
        code = this.code!!,
        description = this.description,
        result = this.result?.toMessageModel()
    )
