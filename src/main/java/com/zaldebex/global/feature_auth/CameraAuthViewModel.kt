/*
 * Uploads a face-authentication photo and holds an authentication state for the UI.
 * uploadFaceImage first asks the photo server for upload details using the user's API key, stores
 * the returned encFileName, then posts the bitmap as a multipart part to the URL and form fields
 * from that response. In the shown code, only setState writes the state; uploadFaceImage never
 * changes it.
 */
package com.zaldebex.global.feature_auth

import android.app.Application
import android.graphics.Bitmap
import app.core.context.AppConfig
import app.core.context.ImagePartFactory
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import fb.AuthState
import com.zaldebex.global.common_model.message.PhotoServerData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.PostFileToServerUseCase
import app.base2.BaseViewModel
import org.json.JSONObject

class CameraAuthViewModel(
    application: Application,
    private val getPhotoServerData: GetPhotoServerDataUseCase,
    private val postFileToServerUseCase: PostFileToServerUseCase
) : BaseViewModel(application) {

    /**
     * The suffix is appended directly, so the configured base URL must end with a separator.
     */
    private val photoUploadUrl: String = AppConfig.serverInfo.photoUploadUrl + "uploadPost/faceAuth/jpeg"

    var encFileName: String = ""
        private set

    private val mutableState = MutableStateFlow(AuthState.INIT)

    val uiState: StateFlow<AuthState> = mutableState.asStateFlow()

    var isFaceAuthEnabled: Boolean = true

    fun setState(state: AuthState) {
        mutableState.value = state
    }

    suspend fun uploadFaceImage(bitmap: Bitmap) {
        val apiJson = JSONObject().apply {
            // If getMyInfo() or access is null, the value is null and the key is left out of the
            // JSON.
            put("apiKey", AppConfig.getMyInfo()?.access?.apiKey)
        }.toJsonRequestBody()
        // The cast throws if the use case returns another type, which aborts before encFileName
        // changes.
        val config = getPhotoServerData.loadPhotoServerData(photoUploadUrl, apiJson) as PhotoServerData
        this.encFileName = config.encFileName
        
        // encFileName is already updated here, so it keeps the new name even if the upload below
        // fails.
        val multipartBody = ImagePartFactory.uploadBitmap(bitmap)
        
        // 서버로 파일 전송 (실제 업로드 수행)
        postFileToServerUseCase.fetchVideoWithParams(
            baseUrl = config.uploadFileUrl,
            params = HashMap(config.uploadFileFields.convertToRequestBody()),
            file = multipartBody
        )
    }
}
