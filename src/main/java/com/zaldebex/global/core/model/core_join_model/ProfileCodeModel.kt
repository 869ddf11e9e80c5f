package com.zaldebex.global.core.model.core_join_model

/**
 * One selectable profile code (a gender, a language, a job...) and its shown text; the empty
 * default means nothing is chosen.
 */
data class ProfileCodeModel(
    val code: String = "",
    val value: String = "",
    val orderNumber: Int = 0
)
