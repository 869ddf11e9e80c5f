/*
 * Fetches a page of chat messages: Params becomes a JSON body for the repository, whose reply is
 * mapped to a message chat model.
 */
package com.zaldebex.global.core_data.usecase.message_chat

import androidx.annotation.Keep
import com.zaldebex.global.common_util.extension.toJsonString
import com.zaldebex.global.core.model.core_message_chat_model.toMessageChatModel
import app.chat.api.MessageChatRepository
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class GetMessageChatPageUseCase (private val messageChatRepository: MessageChatRepository) {

    @Keep
    data class Params (
        val ptrMemNo: Int,
        val pageNo: Int,
        private val pagePerCnt: Int = 50,
    ) {
        /**
         * Uses plain toRequestBody with no media type, so the body carries no content type.
         */
        val requestBody: RequestBody get() = this.toJsonString().toRequestBody()
    }

    suspend fun fetchMessageChatPage(params: Params) = messageChatRepository.getMessagePage(params.requestBody).toMessageChatModel()
}
