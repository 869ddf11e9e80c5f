/*
 * Ties a string id to two GifFormatData values, tinyGif and mediumGif.
 */
package com.zaldebex.global.common_model.message

data class GifItemData(
    val id: String,
    val tinyGif: GifFormatData,
    val mediumGif: GifFormatData
)
