package com.zaldebex.global.common_model.message

/**
 * Where a video message's two files go: the video and its thumbnail image each get an upload URL
 * with presigned form fields, and the names the server gives them.
 */
data class VideoServerData(
    val uploadVideoUrl: String,
    val uploadVideoFields: UploadFileFieldsData,
    val encVideoName: String,
    val uploadImageUrl: String,
    val uploadImageFields: UploadFileFieldsData,
    val encImageName: String
)
