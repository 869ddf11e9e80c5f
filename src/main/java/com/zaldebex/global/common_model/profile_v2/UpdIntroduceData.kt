package com.zaldebex.global.common_model.profile_v2

/**
 * An edited self-introduction to send; contentNo is the introduceNo it replaces.
 */
data class UpdIntroduceData(
    val contentNo: Int,
    val promptCode: Int,
    val introduceText: String,
    val language: String
)
