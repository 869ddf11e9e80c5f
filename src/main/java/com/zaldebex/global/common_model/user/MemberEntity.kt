/*
 * Holds the same member fields as Member, but every field here is nullable and defaults to null.
 */
package com.zaldebex.global.common_model.user

/**
 * Can be built with no arguments; media may be null rather than just empty, so readers must check
 * for null.
 */
data class MemberEntity(
    val memNo: Int?=null,
    val userType: String?=null,
    val gender: String?=null,
    val nickName: String?=null,
    val name: String?=null,
    val age: Int?=null,
    val hp: String?=null,
    val activeStatus: String?=null,
    val statusDescription: String?=null,
    val residenceLocation: ResidenceLocationEntity?=null,
    val profileEntity: ProfileEntity?=null, // profile 정보가 없을 수도 있음
    val media: List<MediaEntity>?=null
)
