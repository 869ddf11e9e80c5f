/*
 * Sends a message: encData goes in a JSON body to the repository, whose reply is mapped to a send
 * message model.
 */
package com.zaldebex.global.core_data.usecase.message_chat

import androidx.annotation.Keep
import com.zaldebex.global.common_util.extension.toJsonString
import com.zaldebex.global.core.model.core_message_chat_model.toSendMessageModel
import app.chat.api.MessageChatRepository
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SendMessageUseCase (private val messageChatRepository: MessageChatRepository) {

    @Keep
    data class Params (
        val encData: String,
    ) {
        /**
         * Rebuilt on each access, and no media type is set on the body.
         */
        val requestBody: RequestBody get() = this.toJsonString().toRequestBody()
    }

    suspend fun sendMessage(params: Params) = messageChatRepository.sendMessage(params.requestBody).toSendMessageModel()
}
