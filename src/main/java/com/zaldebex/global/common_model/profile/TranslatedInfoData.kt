package com.zaldebex.global.common_model.profile

/**
 * Result of a profile translation request: the member details in the reader's language.
 */
data class TranslatedInfoData(
    val translatedMemInfo: MemInfo = MemInfo()
)
