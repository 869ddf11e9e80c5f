/*
 * Boost details: the amber count needed, a boostYn flag string and two nullable Float times.
 */
package com.zaldebex.global.core.entities.bm

data class BoostInfoEntity(
    val boostRequireAmberCount: Int?,
    val boostYn: String?,
    val boostTime: Float?,
    val boostRemainTime: Float?,
)
