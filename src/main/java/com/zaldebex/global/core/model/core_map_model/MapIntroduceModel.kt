package com.zaldebex.global.core.model.core_map_model

import com.zaldebex.global.common_model.profile_v3.CommonProfileIntroduceModel

/**
 * One self-introduction of a map profile.
 */
data class MapIntroduceModel(
    override val promptCode: Int,
    override val prompt: String,
    override val introduceNo: Int,
    override val introduceOriginal: String,
    override val introduceTranslate: String,
    override val introduceLanguage: String
) : CommonProfileIntroduceModel
