/*
 * Describes one profile photo read through Gson, with each JSON key bound by SerializedName.
 */
package com.zaldebex.global.common_model.profile

import com.google.gson.annotations.SerializedName

/**
 * The JSON key photoFileName is stored in fileName, and every parameter has a default, so Kotlin
 * also provides a no-argument constructor.
 */
data class ProfilePhotoData(@SerializedName("photoFileName") val fileName : String = "",
                            @SerializedName("certYn") val certYn : String = "",
                            @SerializedName("rprsnYn") val rprsnYn : String = "",
                            @SerializedName("photoNo") val photoNo : Int = 0,
                            @SerializedName("photoUrl") val photoUrl : String = "",
                            @SerializedName("photoThumbUrl") val photoThumbUrl : String = "",
                            @SerializedName("photoBlurUrl") val photoBlurUrl : String = "")
