/*
 * Holds nullable video and member numbers, memSex text and an original order number as one value.
 */
package com.zaldebex.global.core.model.core_join_model

data class DelVideoData(
    val videoNo: Int?,
    val memNo: Int?,
    val memSex: String?,
    val originalOrderNumber: Int?,
)
