package com.zaldebex.global.common_model.profile_v2

/**
 * A video uploaded while editing the profile, with its thumbnail file and its position as text.
 */
data class InsVideoData(
    val fileName: String,
    val thumbnailName: String,
    val orderNumber: String
)
