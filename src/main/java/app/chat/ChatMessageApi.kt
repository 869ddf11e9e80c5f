/*
 * Declares the suspending chat message calls. Every call except recommendMessagesV2 takes a
 * ready-made OkHttp RequestBody, so the caller must build and encode each request body itself.
 */
package app.chat

import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.core.entities.message_chat.MessageChatEntity
import com.zaldebex.global.core.entities.message_chat.MessageChatMemberInfoResponseEntity
import com.zaldebex.global.core.entities.message_chat.RecommendMessageV2Entity
import com.zaldebex.global.core.entities.message_chat.SendMessageEntity
import okhttp3.RequestBody

/**
 * The message chat routes as the message chat repository reads them.
 */
interface ChatMessageApi {
    /**
     * deleteSendMessage, readMessage and sendMessageCheck return only the shared
     * RestApiResponseData, not a message entity.
     */
    suspend fun deleteSendMessage(params: RequestBody): RestApiResponseData
    suspend fun getMessagePage(params: RequestBody): MessageChatEntity
    suspend fun getUserInfo(params: RequestBody): MessageChatMemberInfoResponseEntity
    suspend fun readMessage(params: RequestBody): RestApiResponseData
    suspend fun recommendMessagesV2(): RecommendMessageV2Entity
    suspend fun sendMessage(params: RequestBody): SendMessageEntity
    suspend fun sendMessageCheck(params: RequestBody): RestApiResponseData
}
