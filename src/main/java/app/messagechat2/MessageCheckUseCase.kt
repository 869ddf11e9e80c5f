/*
 * Builds a JSON request body from the partner member number and msgSlct, sends it to the
 * repository's message check call and returns the response unchanged.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository
import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class MessageCheckUseCase(private val messageChatRepository: MessageChatRepository) {

    suspend operator fun invoke(
        ptrMemNo: Int, msgSlct: Int
    ): RestApiResponseData {
        val json = JSONObject()
            .put("ptrMemNo", ptrMemNo)
            .put("msgSlct", msgSlct)
            .toJsonRequestBody()

        return messageChatRepository.sendMessageCheck(json)
    }
}
