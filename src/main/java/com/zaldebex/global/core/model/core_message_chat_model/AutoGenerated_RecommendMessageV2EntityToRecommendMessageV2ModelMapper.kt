package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.RecommendMessageV2Entity

/**
 * Written as app.annotation.MapperProcessor writes it: code, result and description must be present.
 */
@Keep
fun RecommendMessageV2Entity.toRecommendMessageV2Model(): RecommendMessageV2Model =
    RecommendMessageV2Model(
        code = this.code!!,
        result = this.result!!.toRecommendMessagesV2Model(),
        description = this.description!!
    )
