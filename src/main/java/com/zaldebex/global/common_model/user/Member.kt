/*
 * Holds one member's data as an immutable value, with residence, profile and media parts.
 */
package com.zaldebex.global.common_model.user

/**
 * memNo, gender, nickName, age and media must be passed; the other fields default to null.
 */
data class Member(
    val memNo: Int,
    val userType: String? = null,
    val gender: String,
    val nickName: String,
    val name: String? = null,
    val age: Int,
    val hp: String? = null,
    val activeStatus: String? = null,
    val statusDescription: String? = null,
    val residenceLocation: ResidenceLocationEntity?=null,
    val profileEntity: ProfileEntity?=null, // profile 정보가 없을 수도 있음
    val media: List<MediaEntity>
)
