/*
 * Read-only contract for one self-introduction: its number, prompt, language, and original and
 * translated texts, all non-null.
 */
package com.zaldebex.global.common_model.profile_v3

/**
 * One self-introduction of a profile.
 */
interface CommonProfileIntroduceModel {
    val introduceLanguage: String
    val introduceNo: Int
    val introduceOriginal: String
    val introduceTranslate: String
    val prompt: String
    val promptCode: Int
}
