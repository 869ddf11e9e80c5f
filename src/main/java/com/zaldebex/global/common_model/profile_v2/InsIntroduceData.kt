package com.zaldebex.global.common_model.profile_v2

/**
 * A new self-introduction to send: the prompt it answers, its text and the language detected in it.
 */
data class InsIntroduceData(
    val promptCode: Int,
    val introduceText: String,
    val language: String
)
