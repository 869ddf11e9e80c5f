/*
 * Bundles nullable videoName, videoImageName, videoConts and orderNumber into one data value with
 * generated equality.
 */
package com.zaldebex.global.core.model.core_join_model

data class InsVideoData(
    val videoName: String?,
    val videoImageName: String?,
    val videoConts: String?,
    val orderNumber: Int?,
)
