/*
 * Middle stage of the photo upload flow: for each (server data, photo) pair it uploads the local
 * file as a JPEG part to the server-given URL with its form fields. It forwards the pair
 * downstream only on a 201 answer.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import app.core.context.ImagePartFactory

class PhotoUploader(
    private val viewModel: JoinViewModel,
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Values must be Pair(PhotoServerData, UploadFileData), as UploadAllPhotos emits them; any
        // other shape fails these casts with ClassCastException.
        value as Pair<*, *>
        val photo = value.second as UploadFileData
        val serverData = value.first as PhotoServerData
        val body = ImagePartFactory.uploadFile("file", File(photo.filePath), "image/jpeg")
        val response = viewModel.postFileToServerUseCaseOf.invoke(
            serverData.uploadFileUrl,
            serverData.uploadFileFields.convertToRequestBody(),
            body,
        )
        // Any other status throws, which ends the flow; that pair and all later photos are not
        // forwarded.
        if (response.code() != 201) throw Throwable("photo upload response code is not 201")
        else downstream.emit(value)
    }
}
