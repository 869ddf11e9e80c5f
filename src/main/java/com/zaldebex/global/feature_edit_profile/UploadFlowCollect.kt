/*
 * Uploads the local file of each collected pair to the server and passes the pair downstream. Each
 * file is wrapped as an image/jpeg multipart part and posted with the pair's upload URL and
 * fields. A 201 response forwards the pair to the collector, and any other code throws.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import app.core.context.ImagePartFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

internal class UploadFlowCollect(
    private val flow: Flow<Pair<PhotoServerData, UploadFileData>>,
    private val model: EditProfileViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<PhotoServerData, UploadFileData>>) {
        flow.collect {
            val part = ImagePartFactory.uploadFile("file", File(it.second.filePath), "image/jpeg")
            val result = model.postFileToServerUseCase.fetchVideoWithParams(
                it.first.uploadFileUrl,
                HashMap(it.first.uploadFileFields.convertToRequestBody()),
                part
            ) as retrofit2.Response<*>

            // Throwing here ends the collection, so no later pairs are uploaded.
            if (result.code() == 201) {
                collector.emit(it)
            } else {
                throw Throwable("photo upload response code is not 201")
            }
        }
    }
}
