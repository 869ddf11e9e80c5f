/*
 * Uploads a recorded voice file in two steps inside viewModelScope. First it asks
 * GetPhotoServerDataUseCase for upload target data, sending the current apiKey. Then it posts the
 * file as an audio/m4a multipart part to the returned upload URL, together with the returned form
 * fields. Only a 201 response calls successCallback, which receives encFileName from the first
 * step.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.context.AppConfig
import app.core.context.ImagePartFactory
import com.zaldebex.global.common_model.message.PhotoServerData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import okhttp3.RequestBody
import org.json.JSONObject
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.PostFileToServerUseCase
import java.io.File

class VoiceViewModel(
    private val getPhotoServerData: GetPhotoServerDataUseCase,
    private val postFileToServerUseCase: PostFileToServerUseCase
) : ViewModel() {

    fun uploadVoiceFile(file: UploadFileData, successCallback: (String) -> Unit) {
        // The apiKey is null when no user info is loaded; org.json's put with a null value removes
        // the key, so the body is then an empty object.
        val jsonBody: RequestBody = JSONObject().apply {
            put("apiKey", AppConfig.getMyInfo()?.access?.apiKey)
        }.toJsonRequestBody()

        viewModelScope.launchCoroutine {
            val photoServerData = getPhotoServerData.loadPhotoServerData(
                fileKey = AppConfig.audioUploadUrl,
                apiParam = jsonBody
            ) as PhotoServerData

            val fileRequestBody = ImagePartFactory.uploadFile(
                "file",
                File(file.filePath),
                "audio/m4a"
            )

            val responseFile = postFileToServerUseCase.fetchVideoWithParams(
                baseUrl = photoServerData.uploadFileUrl,
                params = HashMap(photoServerData.uploadFileFields.convertToRequestBody()),
                file = fileRequestBody
            ) as retrofit2.Response<*>
            // 201 Created marks a successful upload
            if (responseFile.code() == 201) {
                successCallback(photoServerData.encFileName)
            }
        }
    }
}
