package com.zaldebex.global.common_model.profile_v2

/**
 * A stored photo removed while editing the profile, by media number and position as text.
 */
data class DelPhotoData(
    val mediaNo: Int,
    val orderNumber: String
)
