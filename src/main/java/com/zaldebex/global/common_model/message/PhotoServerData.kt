package com.zaldebex.global.common_model.message

/**
 * Where one photo goes: the upload server's URL with its presigned form fields, and the file name
 * the server gives the photo.
 */
data class PhotoServerData(
    val uploadFileUrl: String,
    val uploadFileFields: UploadFileFieldsData,
    var encFileName: String
)
