package com.zaldebex.global.core.entities.profile_other

/**
 * The reply of api/v2/profile/trans/contentV2: the translated text is the result.
 */
data class TranslateContentEntity(
    val code: String? = null,
    val result: String? = null,
    val description: String? = null
)
