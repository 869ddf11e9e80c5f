package com.zaldebex.global.core.model.core_profile_model

/**
 * The self-introduction a like was sent on.
 */
data class IntroduceModel(
    val promptCode: Int?,
    val prompt: String?,
    val introduceNo: Int?,
    val introduceOriginal: String?,
    val introduceTranslate: String?,
    val introduceLanguage: String?
)
