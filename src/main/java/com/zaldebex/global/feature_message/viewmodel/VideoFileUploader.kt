/*
 * Uploads the video file as an MP4 multipart part to the video upload URL from the server data,
 * along with the video form fields. On success it emits the "PostingVideoDone" marker into the
 * collector.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.ImagePartFactory
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.common_model.message.VideoServerData
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class VideoFileUploader(
    private val fileData: VideoFileReturnData,
    private val viewModel: MessageRoomViewModel,
    private val videoServerData: VideoServerData
) {
    suspend fun invoke(collector: FlowCollector<String>) {
        val bodyPart = ImagePartFactory.uploadFile(
            "file",
            File(fileData.videoFilePath),
            "video/mp4"
        )

        // The result is cast to retrofit2.Response; a different return type fails here.
        val responseZippedVideo = viewModel.postFileToServerUseCase.fetchVideoWithParams(
            videoServerData.uploadVideoUrl,
            HashMap(videoServerData.uploadVideoFields.convertToRequestBody()),
            bodyPart
        ) as retrofit2.Response<*>

        // Statuses other than 201 throw instead of emitting, so zip never receives a video result
        // and the whole upload flow fails.
        responseZippedVideo.takeIf { it.code() == 201 }?.also {
            collector.emit("PostingVideoDone")
        } ?: throw Throwable("video upload response code is not 201")
    }
}
