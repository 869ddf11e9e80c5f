/*
 * Serializes each message in the list to a JSON object string and asks the repository to delete
 * those messages for the given partner id.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository
import com.zaldebex.global.common_util.extension.toJsonArray
import com.zaldebex.global.common_util.extension.toJsonElement
import com.zaldebex.global.common_util.extension.toJsonObject

class UpdateErrorMessageUseCase(
    private val messageChatRepository: MessageChatRepository
) {

    suspend operator fun invoke(ptrId: Int, msgList: MutableList<Any>) {
        val strMsgList = mutableListOf<String>()

        // Duplicate messages serialize to the same string, so toSet passes each one once; an empty
        // list still calls deleteMessages with an empty set.
        msgList.toJsonArray().forEach {
            val str = it.toJsonElement().toJsonObject().toString()
            strMsgList.add(str)
        }

        messageChatRepository.deleteMessages(
            ptrId,
            strMsgList.toSet()
        )
    }
}
