/*
 * Turns the like-badge entity into the navigation's model, copying code and description and
 * keeping only the badge count.
 */
package com.zaldebex.global.core.model.core_navigation_model

import com.zaldebex.global.core.entities.navigation.LikeBdgEntity

/**
 * The like badge as the navigation reads it: code 1 carries result.badgeCnt.
 */
data class LikeNoticeModel(
    val code: Int,
    val description: String,
    val result: LikeNoticeResultModel
)

/**
 * Holds the count alone, as a non-null Int.
 */
data class LikeNoticeResultModel(
    val badgeCnt: Int
)

/**
 * A missing result reads as a count of zero.
 */
fun LikeBdgEntity.toLikeNoticeModel(): LikeNoticeModel =
    LikeNoticeModel(code, description, LikeNoticeResultModel(result?.badgeCnt ?: 0))
