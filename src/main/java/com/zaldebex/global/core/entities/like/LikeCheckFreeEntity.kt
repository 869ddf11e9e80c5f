package com.zaldebex.global.core.entities.like

/**
 * Reply of the free-like check; toLikeCheckFreeModel requires code.
 */
data class LikeCheckFreeEntity(
    val code: Int? = null,
    val description: String? = null,
    val result: LikeCheckFreeResultEntity? = null
)
