/*
 * Pairs an Int resultCode with a matchSlct string; neither field may be null.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeInsResultModel(
    val resultCode: Int,
    val matchSlct: String
)
