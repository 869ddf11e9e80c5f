package com.zaldebex.global.common_model.profile_v2

/**
 * A photo uploaded while editing the profile: its uploaded file name and its position as text.
 */
data class InsPhotoData(
    val fileName: String,
    val orderNumber: String
)
