/*
 * Gson maps the JSON key media_formats to mediaFormats and reads id under its own name.
 */
package com.zaldebex.global.common_model.message

import com.google.gson.annotations.SerializedName

data class GifResponseData(
    val id: String,
    @SerializedName("media_formats")
    val mediaFormats: MediaFormatResponseData
)
