/*
 * GPS-update response with a code, a description and a nullable Int result.
 */
package com.zaldebex.global.common_model

data class UpdateGpsResponseData (
    val code: String,
    val description: String,
    val result: Int?
)
