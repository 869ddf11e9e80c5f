/*
 * Holds a social type and key; the type defaults to "b", like AuthResultData's login platform.
 */
package com.zaldebex.global.common_model.join

data class JoinSnsData(
    val socialType: String = "b",
    val socialKey: String = "",
)
