package com.zaldebex.global.common_model.home

/**
 * Whether the member's account is resting (hidden), and since when.
 */
data class RestData(
    val isRest: Boolean = false,
    val restDate: String = ""
)
