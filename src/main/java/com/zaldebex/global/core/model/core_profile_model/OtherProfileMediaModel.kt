/*
 * One profile media entry: url, type and order number are required, while the thumbnail, blur and
 * prompt fields may be null.
 */
package com.zaldebex.global.core.model.core_profile_model

data class OtherProfileMediaModel(
    val id: Int,
    val url: String,
    val thumbnailUrl: String?,
    val type: String,
    val representativeYn: String?,
    val orderNumber: Int,
    val blurUrl: String?,
    val promptCode: Int?,
    val prompt: String?
)
