/*
 * Passes a prebuilt request body to the message service's sendMsgTransSet call, discarding any
 * result.
 */
package message.usecase

import app.repository.MessageService
import okhttp3.RequestBody

class SendTransSetUseCase(
    private val msgRepository: MessageService,
) {
    suspend fun sendTransSet(apiRequest: RequestBody) {
        msgRepository.sendMsgTransSet(apiRequest)
    }
}
