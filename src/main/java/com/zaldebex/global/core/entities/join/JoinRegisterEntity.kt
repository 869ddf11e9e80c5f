/*
 * code defaults to 0, so a reply without a code reads as refused rather than null.
 */
package com.zaldebex.global.core.entities.join

/**
 * The answer of join/register: a result code (1 joined; 0, -2, -3, -4, -10, -11, -99 refused)
 * and the new member's number.
 */
data class JoinRegisterEntity(
    val code: Int = 0,
    val description: String? = null,
    val result: JoinRegisterResultEntity? = null
)

/**
 * newMemNo stays null when the server sends none.
 */
data class JoinRegisterResultEntity(
    val newMemNo: Int? = null
)
