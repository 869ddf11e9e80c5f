/*
 * Implements ChatMessageApi by delegating each call one-to-one to MessageChatService, passing the
 * request body through and returning the service's result unchanged. It adds no mapping, caching
 * or error handling, so return types and failures come straight from the service. Only
 * recommendMessagesV2 takes no request body.
 */
package app.chat

import com.zaldebex.global.core_network.service.MessageChatService
import okhttp3.RequestBody

internal class MessageChatServiceAdapter(
    private val messageChatService: MessageChatService,
) : ChatMessageApi {
    override suspend fun deleteSendMessage(params: RequestBody) =
        messageChatService.deleteSendMessage(params)

    override suspend fun getMessagePage(params: RequestBody) =
        messageChatService.getMessagePage(params)

    override suspend fun getUserInfo(params: RequestBody) =
        messageChatService.getUserInfo(params)

    override suspend fun readMessage(params: RequestBody) =
        messageChatService.readMessage(params)

    override suspend fun recommendMessagesV2() =
        messageChatService.recommendMessagesV2()

    override suspend fun sendMessage(params: RequestBody) =
        messageChatService.sendMessage(params)

    override suspend fun sendMessageCheck(params: RequestBody) =
        messageChatService.sendMessageCheck(params)
}
