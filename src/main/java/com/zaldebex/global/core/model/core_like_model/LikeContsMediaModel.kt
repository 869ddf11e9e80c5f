/*
 * Immutable record of one media item in like content, where the blur URL, prompt code and prompt
 * text may be null.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeContsMediaModel(
    val id: Int,
    val type: String,
    val url: String,
    val thumbnailUrl: String,
    val blurUrl: String?,
    val promptCode: Int?,
    val prompt: String?
)
