/*
 * Auth check reply with a code, a description and a result, each defaulting to null.
 */
package com.zaldebex.global.core.entities.login

data class AuthCheckEntity(
    val code: String? = null,
    val description: String? = null,
    val result: AuthCheckResultEntity? = null
)
