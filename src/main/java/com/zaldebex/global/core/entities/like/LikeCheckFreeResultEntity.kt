package com.zaldebex.global.core.entities.like

/**
 * Whether the member subscribes, as the server's "y"/"n".
 */
data class LikeCheckFreeResultEntity(
    val subscribeYn: String? = null
)
