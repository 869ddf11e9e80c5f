/*
 * Wraps a LikeUpListResultModel with an optional description and a String code, where LikeInsModel
 * uses an Int.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeUpListModel(
    val code: String,
    val description: String?,
    val result: LikeUpListResultModel
)
