/*
 * Groups a required list of GifItemData with a required next string.
 */
package com.zaldebex.global.common_model.message

data class GifData(
    val next: String,
    val gifList: MutableList<GifItemData>
)
