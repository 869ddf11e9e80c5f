/*
 * Holds a received like's contents, and the confirmation reply that may carry one along with its
 * code and optional description.
 */
package com.zaldebex.global.core.model.core_profile_model

/**
 * The like shown on a profile's speech bubble.
 */
data class ReceiveLikesModel(
    val likeConts: LikeContentsModel
)

data class ReceiveLikesConfirmModel(
    val code: String,
    val description: String?,
    val result: ReceiveLikesModel?
)
