/*
 * Pairs code and description strings, both defaulting to empty, with a member result that must
 * always be supplied.
 */
package com.zaldebex.global.core.entities.profile_my

data class MyProfileEntity(
    val code: String = "",
    val description: String = "",
    val result: MyProfileMemberEntity
)
