/*
 * Groups subscription, amber and boost info, and any of the three may be null.
 */
package com.zaldebex.global.core.entities.bm

data class ItemInfoResultEntity(
    val subscribeInfo: SubscribeInfoEntity?,
    val amberInfo: AmberInfoEntity?,
    val boostInfo: BoostInfoEntity?
)
