/*
 * Describes one media item by type and url; blurUrl may be null.
 */
package com.zaldebex.global.core.model.core_like_model

data class LikeMediaModel(
    val type: String,
    val url: String,
    val blurUrl: String?
)
