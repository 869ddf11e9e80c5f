package com.zaldebex.global.core.entities.like

import com.zaldebex.global.common_model.like.LikeContentsEntity

/**
 * One entry of a like or up list: who, what they liked, and when.
 */
data class LorriTroListDataEntity(
    val member: LikeMemberEntity? = null,
    val likeConts: LikeContentsEntity? = null,
    val updDate: String? = null
)
