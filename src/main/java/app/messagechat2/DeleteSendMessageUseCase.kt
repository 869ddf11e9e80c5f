/*
 * Builds a JSON body with the partner member number and message number, and sends it to the
 * repository's delete call, which returns an untyped result.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import org.json.JSONObject

class DeleteSendMessageUseCase(
    private val messageChatRepository: MessageChatRepository
) {
    suspend fun deleteSendMessage(
        ptrMemNo: Int,
        msgNo: Int,
    ): Any = messageChatRepository.deleteSendMessage(
        JSONObject()
            .put("ptrMemNo", ptrMemNo)
            .put("msgNo", msgNo).toJsonRequestBody()
    )
}
