/*
 * Carries only a numeric code and a description, with no result payload.
 */
package com.zaldebex.global.core.entities.find_account

data class EmailCertifySendEntity(
    val code : Int,
    val description : String
)
