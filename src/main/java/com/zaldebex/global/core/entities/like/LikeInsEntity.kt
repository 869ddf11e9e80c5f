package com.zaldebex.global.core.entities.like

/**
 * The answer to sending a like, as LikeInsModel reads it.
 */
data class LikeInsEntity(
    val code: Int? = null,
    val description: String? = null,
    val result: LikeInsResultEntity? = null
)
