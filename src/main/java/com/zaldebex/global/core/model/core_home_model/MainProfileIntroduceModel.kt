package com.zaldebex.global.core.model.core_home_model

import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel

/**
 * One self-introduction of a home card profile.
 */
data class MainProfileIntroduceModel(
    override val promptCode: Int,
    override val prompt: String,
    override val introduceNo: Int,
    override val introduceOriginal: String,
    override val introduceTranslate: String,
    override val introduceLanguage: String
) : CommonProfileIntroduceModel
