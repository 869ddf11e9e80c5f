package com.zaldebex.global.common_model.profile_v2

/**
 * One slot of the edit-profile photo/video list: a
 * stored medium (isApiResponse) or one added on the screen, or a placeholder slot whose viewType is "empty" or
 * "loading".
 */
data class PhotoVideoData(
    val mediaId: String = "",
    val imageUrl: String = "",
    val thumbnail: String = "",
    val mediaType: String = "",
    val representativeYn: String = "",
    val viewType: String = "",
    val orderNumber: Int = 0,
    val isApiResponse: Boolean = false,
)
