/*
 * Describes a member by memNo, gender, nullable nickName and a media list, which may be empty.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeUpListMemberModel(
    val memNo: Int,
    val nickName: String?,
    val gender: String,
    val media: List<LikeMediaModel>
)
