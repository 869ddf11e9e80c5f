/*
 * Read-only member contract joining identity fields to a residence, a profile and a media list,
 * all three non-null; name, phone number and both status fields may be null.
 */
package com.zaldebex.global.common_model.profile_v3

/**
 * A member as the shared profile layouts draw it.
 */
interface CommonMemberModel {
    val memNo: Int
    val gender: String
    val nickName: String
    val name: String?
    val age: Int
    val phoneNumber: String?
    val activeStatus: String?
    val statusDescription: String?
    val memLang: String
    val residenceLocation: CommonResidenceLocationModel
    val profile: CommonProfileModel
    val media: List<CommonMediaModel>
}
