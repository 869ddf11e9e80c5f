package com.zaldebex.global.core.entities.common

/**
 * One self-introduction: the prompt it answers and its text, original and translated.
 */
data class IntroduceEntity(
    val promptCode: Int? = null,
    val prompt: String? = null,
    val introduceNo: Int? = null,
    val introduceOriginal: String? = null,
    val introduceTranslate: String? = null,
    val introduceLanguage: String? = null
)

/**
 * The introduces of a ProfileEntity have the same shape.
 */
typealias ProfileIntroduceEntity = IntroduceEntity
