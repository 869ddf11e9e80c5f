/*
 * Uploads each voice file it receives. The file path becomes a multipart part typed audio/m4a, and
 * the target URL and form fields come from the server data. After a 201 response, it emits a
 * completion string downstream.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.ImagePartFactory
import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import retrofit2.Response

internal class VoiceUploadCollector(
    private val downstream: FlowCollector<String>,
    private val model: MessageRoomViewModel
) : FlowCollector<Pair<PhotoServerData, UploadFileData>> {

    override suspend fun emit(value: Pair<PhotoServerData, UploadFileData>) {
        val multipartBody = ImagePartFactory.uploadFile(
            "file",
            File(value.second.filePath),
            "audio/m4a"
        )

        val response = model.postFileToServerUseCase.fetchVideoWithParams(
            baseUrl = value.first.uploadFileUrl,
            params = HashMap(value.first.uploadFileFields.convertToRequestBody()),
            file = multipartBody
        ) as Response<*>

        // Any other status, even 200, throws here, so the downstream emit is skipped and the
        // exception propagates out of the collection.
        if (response.code() != 201)
            throw Throwable("voice upload response code is not 201")

        downstream.emit("PostingVoiceDone")
    }
}
