/*
 * Implements CommonProfileIntroduceModel as a read-only data class holding an introduction's
 * original and translated text, its language and number, and its prompt details.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel

data class ProfileIntroduceModel(
    override val introduceLanguage: String,
    override val introduceNo: Int,
    override val introduceOriginal: String,
    override val introduceTranslate: String,
    override val prompt: String,
    override val promptCode: Int
) : CommonProfileIntroduceModel
