/*
 * Holds a GIF URL together with its integer width and height.
 */
package com.zaldebex.global.common_model.message

data class GifFormatData(
    val url: String,
    val width: Int,
    val height: Int
)
