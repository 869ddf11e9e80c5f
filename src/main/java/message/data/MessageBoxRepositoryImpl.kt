package message.data

import com.zaldebex.global.core_network.service.MessageBoxService
import okhttp3.RequestBody as c0_2

class MessageBoxRepositoryImpl(private val messageBoxService: MessageBoxService) :
    MessageBoxRemoteDataSource {
    /**
     * Both calls delegate directly to the service; results and exceptions pass through untouched.
     */
    override suspend fun unMatch(request: c0_2) = messageBoxService.unMatch(request)

    override suspend fun getMessages(request: c0_2) = messageBoxService.getMessages(request)
}
