/*
 * Gson fills two GIF content objects from the JSON keys "tinygif" and "mediumgif".
 */
package com.zaldebex.global.common_model.message

import com.google.gson.annotations.SerializedName

data class MediaFormatResponseData(
    @SerializedName("tinygif")
    val tinyGif: GifContentResponseData,

    @SerializedName("mediumgif")
    val mediumGif: GifContentResponseData
)
