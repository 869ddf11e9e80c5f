/*
 * Wraps a numeric code, a description and a nullable EmailVerityResultEntity, so readers must
 * handle a missing result.
 */
package com.zaldebex.global.core.entities.find_account

data class EmailVerityEntity(
    val code : Int,
    val result : EmailVerityResultEntity?,
    val description : String,
)
