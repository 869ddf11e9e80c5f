/*
 * Pairs a GIF content URL with a mutable list of integer dimensions.
 */
package com.zaldebex.global.common_model.message

data class GifContentResponseData(
    val url: String,
    val dims: MutableList<Int>
)
