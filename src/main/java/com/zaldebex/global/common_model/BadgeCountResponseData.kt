/*
 * Holds an Int code, a nullable BadgeCount and an optional description, and does not implement
 * RestApiCommonData.
 */
package com.zaldebex.global.common_model

data class BadgeCountResponseData(
    val code: Int,
    val result: BadgeCount?,
    val description: String? = null
)
