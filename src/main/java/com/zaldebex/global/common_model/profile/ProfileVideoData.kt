package com.zaldebex.global.common_model.profile

import com.google.gson.annotations.SerializedName

/**
 * A profile video as the server lists it, beside ProfilePhotoData; missing keys keep "" or 0.
 */
data class ProfileVideoData(
    @SerializedName("videoNo") val videoNo: Int = 0,
    @SerializedName("certYn") val certYn: String = "",
    @SerializedName("rprsnYn") val rprsnYn: String = "",
    @SerializedName("videoUrl") val videoUrl: String = "",
    @SerializedName("videoThumbUrl") val videoThumbUrl: String = "",
    @SerializedName("videoBlurUrl") val videoBlurUrl: String = ""
)
