/*
 * Uploads each emitted photo as a JPEG multipart file to the server's upload URL, sending the
 * server's form fields with it, then emits a done marker to the wrapped collector.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.ImagePartFactory
import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class PhotoUploadCollector(
    private val collector: FlowCollector<Any>,
    private val model: MessageRoomViewModel
) : FlowCollector<Any> {
    // Uploads the photo to the server and signals completion once it answers 201.
    override suspend fun emit(value: Any) {
        // Each value must be a Pair of PhotoServerData and UploadFileData; a non-Pair value throws
        // ClassCastException here.
        val (requestUrl, fileInfo) = value as Pair<PhotoServerData, UploadFileData>
        val part = ImagePartFactory.uploadFile("file", File(fileInfo.filePath), "image/jpeg")
        val url = requestUrl.uploadFileUrl
        val map = requestUrl.uploadFileFields.convertToRequestBody()

        model.postFileToServerUseCase.fetchVideoWithParams(url, map, part).also { resp ->
            resp.takeIf { it.code() != 201 }?.let { throw Throwable(message = "photo upload response code is not 201") }
            collector.emit("PostingPhotoDone")
        }
    }
}
