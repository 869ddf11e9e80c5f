/*
 * Holds a response envelope: an Int code, an optional description and a LikeInsResultModel result.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeInsModel(
    val code: Int,
    val description: String?,
    val result: LikeInsResultModel
)
