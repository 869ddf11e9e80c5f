/*
 * Maps each recommended message in order. The entity's list is read without a null check, so the
 * list itself must be non-null.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.RecommendMessagesV2Entity

@Keep
fun RecommendMessagesV2Entity.toRecommendMessagesV2Model(): RecommendMessagesV2Model =
    RecommendMessagesV2Model(
        list = this.list.map { it.toRecommendMessagesItemV2Model() }
    )
