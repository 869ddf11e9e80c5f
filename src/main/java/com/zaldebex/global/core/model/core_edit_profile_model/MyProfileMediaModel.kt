/*
 * Describes one profile media item, placed by orderNumber, with an optional thumbnail, blurred
 * image, representative flag and prompt.
 */
package com.zaldebex.global.core.model.core_edit_profile_model

data class MyProfileMediaModel(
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
