/*
 * Sends a request body with the given URL to getVideoServerData and returns whatever that call
 * yields.
 */
package message.usecase

import app.repository.MessageServerApi
import okhttp3.RequestBody

class VideoServerUseCase(
    private val fileRepository: MessageServerApi
) {
    suspend fun fetchVideoServerData(url: String, f: RequestBody) =
        fileRepository.getVideoServerData(url, f)
}
