/*
 * Returns member info for each partner number. It fetches from the repository once per number and
 * keeps the converted result in an in-memory map for the life of the instance.
 */
package app.messagechat2

import app.chat.api.MessageChatRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatMemberInfoResponseModel
import com.zaldebex.global.core.model.core_message_chat_model.toMessageChatMemberInfoResponseModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

class GetMessageChatMemberInfoUseCase(
    private val messageChatRepository: MessageChatRepository
) {
    private val memberInfoMap: MutableMap<Int, MessageChatMemberInfoResponseModel> = mutableMapOf()
    private val mutex = Mutex()

    suspend fun getMemberInfo(ptrMemNo: Int): MessageChatMemberInfoResponseModel {
        // The lock is held across the network call, so requests run one at a time. A second caller
        // for the same number waits, then reads the cache instead of fetching again. A call that
        // throws caches nothing.
        mutex.withLock {
            return memberInfoMap[ptrMemNo]?.let {
                it
            } ?:
            messageChatRepository.getUserInfo(
                JSONObject()
                    .put("ptrMemNo", ptrMemNo)
                    .toJsonRequestBody()
            ).toMessageChatMemberInfoResponseModel().apply {
                memberInfoMap[ptrMemNo] = this
            }
        }
    }
}
