/*
 * Wraps a code and description around an optional nested result.
 */
package com.zaldebex.global.core.entities.like

data class LikeUpListEntity(
    val code: String? = null,
    val description: String? = null,
    val result: LikeUpListResultEntity? = null
)
