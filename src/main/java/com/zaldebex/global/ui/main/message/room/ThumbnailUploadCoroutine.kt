/*
 * Posts a video thumbnail as multipart data to the image upload URL, along with form fields from
 * the server data. It emits PostingThumbNailDone only on a 201 response.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.VideoServerData
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody

suspend fun MessageRoomViewModel.uploadThumbnail(
    emit: FlowCollector<String>,
    serverVideoData: VideoServerData,
    media: MultipartBody.Part
) {
    val url1 = serverVideoData.uploadImageUrl
    val requestBody1 = serverVideoData.uploadImageFields.convertToRequestBody()
    val img = postFileToServerUseCase.fetchVideoWithParams(url1, HashMap(requestBody1), media) as retrofit2.Response<*>
    if (img.code() == 201) {
        emit.emit("PostingThumbNailDone")
    } else {
        // Any other code, 200 included, fails the flow with this Throwable.
        throw Throwable("thumbnail upload response code is not 201")
    }
}
