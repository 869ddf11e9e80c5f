/*
 * Describes a member's identity, status, residence location, nested profile and media list by
 * combining other entity types.
 */
package com.zaldebex.global.core.entities.profile_my

import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.common.ResidenceLocationEntity

/**
 * Every property is nullable with a null default, so any subset can be passed, and data-class
 * equality compares all twelve.
 */
data class MyProfileMemberEntity(
    val memNo: Int? = null,
    val userType: String? = null,
    val gender: String? = null,
    val nickName: String? = null,
    val name: String? = null,
    val age: Int? = null,
    val hp: String? = null,
    val activeStatus: String? = null,
    val statusDescription: String? = null,
    val residenceLocation: ResidenceLocationEntity? = null,
    val profile: MyProfileProfileEntity? = null,
    val media: List<MediaEntity>? = null,
)
