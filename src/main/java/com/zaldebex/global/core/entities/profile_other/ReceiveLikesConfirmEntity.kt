/*
 * An envelope around one nested like, so reading it takes two null checks: first result, then
 * likeConts.
 */
package com.zaldebex.global.core.entities.profile_other

import com.zaldebex.global.common_model.like.LikeContentsEntity

/**
 * The like a profile's owner received from the viewed member (api/v2/like/sel); result is absent
 * when there is none.
 */
data class ReceiveLikesConfirmEntity(
    val code: String? = null,
    val description: String? = null,
    val result: ReceiveLikesEntity? = null
)

/**
 * likeConts keeps the server's own nesting; no field is flattened out of it.
 */
data class ReceiveLikesEntity(
    val likeConts: LikeContentsEntity? = null
)
