/*
 * Posts the video as multipart data to the video upload URL, along with form fields from the
 * server data. It emits PostingVideoDone only on a 201 response.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.VideoServerData
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody

suspend fun MessageRoomViewModel.uploadVideoFile(
    emit: FlowCollector<String>,
    serverVideoData: VideoServerData,
    media: MultipartBody.Part
) {
    val url = serverVideoData.uploadVideoUrl
    val requestBody = serverVideoData.uploadVideoFields.convertToRequestBody()
    val video = postFileToServerUseCase.fetchVideoWithParams(url, HashMap(requestBody), media) as retrofit2.Response<*>
    if (video.code() == 201) {
        emit.emit("PostingVideoDone")
    } else {
        // Any other code, 200 included, fails the flow with this Throwable.
        throw Throwable("video upload response code is not 201")
    }
}
