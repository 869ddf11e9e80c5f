/*
 * Forwards a multipart file upload, with its base URL and parameter map, straight to the server
 * API repository.
 */
package message.usecase

import app.repository.MessageServerApi
import okhttp3.MultipartBody

class PostFileToServerUseCase(
    private val fileRepository: MessageServerApi
) {
    suspend fun fetchVideoWithParams(
        baseUrl: String,
        params: HashMap<String, Any>,
        file: MultipartBody.Part
    ) = fileRepository.fetchData(baseUrl, params, file)
}
