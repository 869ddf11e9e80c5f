/*
 * Holds a single integer result, which has no default value.
 */
package com.zaldebex.global.common_model.join

data class JoinPhAuthCodeData(
    val result: Int
)
