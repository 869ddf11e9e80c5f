/*
 * Wraps a mutable list of GifResponseData results together with a next string.
 */
package com.zaldebex.global.common_model.message

data class GifListResponseData(
    val results: MutableList<GifResponseData>,
    val next: String
)
