/*
 * Member summary for a list entry, with a profile, a residence location and a media list that may
 * be empty.
 */
package com.zaldebex.global.core.model.core_like_model

data class LorriTroListMemberModel(
    val memNo: Int,
    val gender: String,
    val nickName: String,
    val age: Int,
    val profile: LikeProfileModel,
    val residenceLocation: LikeResidenceLocationModel,
    val media: List<LikeMediaModel>,
)
