/*
 * Response envelope whose nullable result nests an ItemInfoResultEntity.
 */
package com.zaldebex.global.core.entities.bm

data class ItemInfoEntity(
    val code: Int?,
    val description: String?,
    val result: ItemInfoResultEntity?
)
