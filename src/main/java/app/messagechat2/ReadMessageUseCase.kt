/*
 * Wraps the partner member number in a JSON request body and passes it to the repository's read
 * call, returning the result as Any.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class ReadMessageUseCase(
    private val messageChatRepository: MessageChatRepository
) {
    suspend fun readMessage(ptrMemNo: Int): Any = messageChatRepository.readMessage(
        JSONObject()
            .put("ptrMemNo", ptrMemNo)
            .toJsonRequestBody()
    )
}
