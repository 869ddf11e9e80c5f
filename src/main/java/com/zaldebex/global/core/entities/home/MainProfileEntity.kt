/*
 * Every field defaults to null, so an instance can be built with no arguments; here code is a
 * String.
 */
package com.zaldebex.global.core.entities.home

import com.zaldebex.global.core.entities.common.MemberEntity

data class MainProfileEntity (
    val code: String? = null,
    val description: String? = null,
    val result: MemberEntity? = null,
)
