/*
 * The non-null defaults let a missing field read as code 0 and an empty description.
 */
package com.zaldebex.global.core.entities.navigation

/**
 * The answer of api/v2/like/badge/sel: code 1 carries the count of likes not yet seen.
 */
data class LikeBdgEntity(
    val code: Int = 0,
    val description: String = "",
    val result: LikeBdgResultEntity? = null
)

/**
 * A missing count reads as zero unseen likes.
 */
data class LikeBdgResultEntity(
    val badgeCnt: Int = 0
)
