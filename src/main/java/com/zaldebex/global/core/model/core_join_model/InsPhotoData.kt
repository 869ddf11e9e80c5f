/*
 * Bundles nullable photoName, photoConts and orderNumber into one data value with generated
 * equality.
 */
package com.zaldebex.global.core.model.core_join_model

data class InsPhotoData(
    val photoName: String?,
    val photoConts: String?,
    val orderNumber: Int?,
)
