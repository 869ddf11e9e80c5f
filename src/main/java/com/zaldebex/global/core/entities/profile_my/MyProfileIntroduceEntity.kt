/*
 * Holds a prompt and an introduction in original and translated form, and every field defaults to
 * null.
 */
package com.zaldebex.global.core.entities.profile_my

data class MyProfileIntroduceEntity(
    val promptCode: Int? = null,
    val prompt: String? = null,
    val introduceNo: Int? = null,
    val introduceOriginal: String? = null,
    val introduceTranslate: String? = null,
    val introduceLanguage: String? = null
)
