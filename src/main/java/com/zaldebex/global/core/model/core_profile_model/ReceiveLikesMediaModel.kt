package com.zaldebex.global.core.model.core_profile_model

/**
 * The media a like was sent on; missing addresses are empty strings.
 */
data class ReceiveLikesMediaModel(
    val id: Int,
    val type: String,
    val url: String,
    val thumbnailUrl: String,
    val blurUrl: String,
    val promptCode: Int?,
    val prompt: String?
)
