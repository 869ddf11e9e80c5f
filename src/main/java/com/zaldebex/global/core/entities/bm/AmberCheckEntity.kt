/*
 * Holds a nullable status code and description, with no result payload.
 */
package com.zaldebex.global.core.entities.bm

data class AmberCheckEntity(
    val code: Int?,
    val description: String?
)
