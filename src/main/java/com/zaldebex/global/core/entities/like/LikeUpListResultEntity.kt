/*
 * Holds two optional counts plus an optional list of entries.
 */
package com.zaldebex.global.core.entities.like

data class LikeUpListResultEntity(
    val badgeCnt: Int? = null,
    val cnt: Int? = null,
    val data: List<LorriTroListDataEntity>? = null
)
