package message.usecase

import app.repository.MessageService
import okhttp3.RequestBody as c0_2

class SendMsgReadUseCase(
    private val msgRepository: MessageService,
) {
    /**
     * The repository result is discarded; any exception it throws reaches the caller.
     */
    suspend fun sendReadMsg(apiRequest: c0_2) {
        msgRepository.sendMsgRead(apiRequest)
    }
}
