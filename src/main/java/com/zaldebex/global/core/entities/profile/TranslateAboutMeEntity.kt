package com.zaldebex.global.core.entities.profile

/**
 * The suspending read of api/v2/profile/trans/contentV2: the translated text is the result.
 */
data class TranslateAboutMeEntity(
    val code: String? = null,
    val result: String? = null,
    val description: String? = null
)
