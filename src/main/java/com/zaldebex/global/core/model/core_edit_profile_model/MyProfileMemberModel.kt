/*
 * Gathers one member's identity, age, residence location, profile details and list of media items
 * into a single value.
 */
package com.zaldebex.global.core.model.core_edit_profile_model

data class MyProfileMemberModel(
    val memNo: Int,
    val gender: String,
    val nickName: String,
    val age: Int,
    val residenceLocation: MyProfileResidenceLocationModel,
    val profile: MyProfileProfileModel,
    val media: List<MyProfileMediaModel>,
)
