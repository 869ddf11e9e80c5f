/*
 * Implements MessageBoxRemoteDataSource by handing each request body straight to the matching
 * MessageBoxService call and returning that call's result as is.
 */
package message.data

import com.zaldebex.global.core_network.service.MessageBoxService
import okhttp3.RequestBody

class MessageBoxRepositoryImpl(private val messageBoxService: MessageBoxService) :
    MessageBoxRemoteDataSource {
    override suspend fun unMatch(request: RequestBody) = messageBoxService.unMatch(request)

    override suspend fun getMessages(request: RequestBody) = messageBoxService.getMessages(request)
}
