/*
 * One list entry that pairs a member with their like content and the updDate string.
 */
package com.zaldebex.global.core.model.core_like_model

data class LorriTroListDataModel(
    val member: LorriTroListMemberModel,
    val likeConts: LikeContsModel,
    val updDate: String,
)
