package com.zaldebex.global.core.entities.like

/**
 * The answer of api/v2/like/list: one page of the likes received, with the total count.
 */
data class LorriTroEntity(
    val code: String? = null,
    val description: String? = null,
    val result: LorriTroListEntity? = null
)

data class LorriTroListEntity(
    val cnt: Int? = null,
    val data: List<LorriTroListDataEntity>? = null
)
