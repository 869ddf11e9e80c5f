/*
 * Holds an earlier member number and whether a profile exists.
 */
package com.zaldebex.global.common_model.join

data class JoinCheckData(
    val oldMemNo: Int,
    val isProfile: Boolean
)
