package com.zaldebex.global.common_model.profile

/**
 * The translated self-introduction of a profile; translatedIntroductionYn stays null when the reply
 * carries no translation.
 */
data class TranslatedIntroductionData(
    val translatedIntroductionYn: String? = null,
    val translatedIntroductionKey: String = "",
    val translatedIntroduction: String = ""
)
