package com.zaldebex.global.core.entities.like

/**
 * The answer of `v2/like/list`: a code, an optional description and one page of the like history.
 */
data class LorriTroEntity(
    val code: String? = null,
    val description: String? = null,
    val result: LorriTroListEntity? = null
)

/** One page of the like history; cnt is the total, data the page's entries. */
data class LorriTroListEntity(
    val cnt: Int? = null,
    val data: List<LorriTroListDataEntity>? = null
)
