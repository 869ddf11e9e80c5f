/*
 * Uploads a video's thumbnail as a JPEG multipart part to the image upload URL from the server
 * data, along with its form fields. On success it emits a single marker string into the collector.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.ImagePartFactory
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.message.VideoServerData
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class ThumbnailUploader(
    private val fileData: VideoFileReturnData,
    private val viewModel: MessageRoomViewModel,
    private val videoServerData: VideoServerData
) {
    suspend fun invoke(collector: FlowCollector<String>) {
        val bodyPart = ImagePartFactory.uploadFile(
            "file",
            File(fileData.thumbnailPath),
            "image/jpeg"
        )

        // The cast to retrofit2.Response fails if the use case returns another type.
        val responseThumbNail = viewModel.postFileToServerUseCase.fetchVideoWithParams(
            videoServerData.uploadImageUrl,
            HashMap(videoServerData.uploadImageFields.convertToRequestBody()),
            bodyPart
        ) as retrofit2.Response<*>

        // Only status 201 counts as success. Any other code, including 200, throws, which fails
        // the enclosing flow.
        responseThumbNail.takeIf { it.code() == 201 }?.also {
            collector.emit("PostingThumbNailDone")
        } ?: throw Throwable("thumbnail upload response code is not 201")
    }
}
