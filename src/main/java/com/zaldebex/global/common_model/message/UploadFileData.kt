/*
 * Pairs a loading id with a local file path; the original file name and play time can be set later
 * and start empty.
 */
package com.zaldebex.global.common_model.message

data class UploadFileData (
    val loadingId: String,
    val filePath: String,
    var orgFileName: String = "",
    var mediaPlayTime: String = "",
)
