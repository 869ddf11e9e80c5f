/*
 * Copies a chat introduce entity into IntroduceModel field by field. Every field stays nullable,
 * so nothing here throws on missing data.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.common.IntroduceEntity

@Keep
fun IntroduceEntity.toIntroduceModel(): IntroduceModel =
    IntroduceModel(
        promptCode = this.promptCode,
        prompt = this.prompt,
        introduceNo = this.introduceNo,
        introduceOriginal = this.introduceOriginal,
        introduceTranslate = this.introduceTranslate,
        introduceLanguage = this.introduceLanguage
    )
