package com.zaldebex.global.core.entities.bm

/**
 * The member's subscription as item info reports it; any field may be absent.
 */
data class SubscribeInfoEntity(
    val subscribeYn: String?,
    val androidMarketCode: String?,
    val subscribeEndDate: String?
)
