/*
 * Holds a member number with a warning flag and its reason.
 */
package com.zaldebex.global.common_model.home

data class WarnData(
    var memNo: String = "",
    val isWarn: Boolean = false,
    val warnReason: String = ""
)
