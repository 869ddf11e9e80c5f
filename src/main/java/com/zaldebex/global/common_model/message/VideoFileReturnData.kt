/*
 * Bundles a video path, thumbnail path, play time and loading id.
 */
package com.zaldebex.global.common_model.message

data class VideoFileReturnData (
    val videoFilePath: String,
    val thumbnailPath :String,
    val videoTime: String,
    val loadingId: String
)
