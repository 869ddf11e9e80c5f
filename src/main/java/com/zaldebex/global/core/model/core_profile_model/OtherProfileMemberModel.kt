/*
 * Describes another member's profile, nesting a residence location, a profile detail object and a
 * media list, while name, phone number and status fields may be null.
 */
package com.zaldebex.global.core.model.core_profile_model

data class OtherProfileMemberModel(
    val memNo: Int,
    val gender: String,
    val nickName: String,
    val name: String?,
    val age: Int,
    val phoneNumber: String?,
    val activeStatus: String?,
    val statusDescription: String?,
    val memLang: String,
    val residenceLocation: OtherProfileResidenceLocationModel,
    val profile: OtherProfileProfileModel,
    val media: List<OtherProfileMediaModel>
    )
