/*
 * Turns one recommended message into its model; a missing autoSlct or autoText throws a
 * NullPointerException.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.message_chat.RecommendMessagesItemV2Entity

@Keep
fun RecommendMessagesItemV2Entity.toRecommendMessagesItemV2Model(): RecommendMessagesItemV2Model =
    RecommendMessagesItemV2Model(
        autoSlct = this.autoSlct!!,
        autoText = this.autoText!!
    )
