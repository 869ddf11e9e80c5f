/*
 * Holds nullable member, photo and original order numbers together as one immutable data value.
 */
package com.zaldebex.global.core.model.core_join_model

data class DelPhotoData(
    val memNo: Int?,
    val photoNo: Int?,
    val originalOrderNumber: Int?,
)
