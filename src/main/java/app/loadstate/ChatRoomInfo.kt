package app.loadstate

import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

/**
 * 메세지방 상태를 나타내는 Modal
 * @property status 현재 화면 상태 [ChatRoomStatus] 중 하나
 * @property target 타켓 회원
 * @property messages 메세지 리스트
 * @property page 페이징 처리를 위한 페이지 값
 * @property hasNewMessage 메세지가 있는지 체크
 */
data class ChatRoomInfo(
    val status: ChatRoomStatus = ChatRoomStatusDefaults.empty,
    val messages: List<MessageChatItemModel> = emptyList(),
    val target: MemberModel? = null,
    val page: Int = 0,
    val hasNewMessage: Boolean = false, // 새로운 메세지 처리
    val scrollToEnd: Boolean = false,
) {
    /**
     * Prints under the name MessageChatState, not the class name.
     */
    override fun toString(): String =
        "MessageChatState(status=$status, messages=$messages, target=$target, page=$page, hasNewMessage=$hasNewMessage, scrollToEnd=$scrollToEnd)"

    companion object {
        /**
         * One shared instance with no target, no messages and page 0. Use copy() to build state
         * from it.
         */
        val empty = ChatRoomInfo()
    }
}
