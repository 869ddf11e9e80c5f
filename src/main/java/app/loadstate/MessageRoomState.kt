package app.loadstate

import app.choice.MessageSendChatState
import app.messagechat.GifListState
import app.res.StringIds
import com.zaldebex.global.common_model.message.MemberStatusType
import com.zaldebex.global.common_model.message.MemberStatusType.RecipientDormant
import com.zaldebex.global.common_model.message.MemberStatusType.RecipientSuspended
import com.zaldebex.global.common_model.message.MemberStatusType.RecipientTerminated
import com.zaldebex.global.common_model.message.MemberStatusType.SenderBlocked
import com.zaldebex.global.common_model.message.MemberStatusType.Success
import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.RecommendMessagesItemV2Model
import com.zaldebex.global.core.model.core_message_chat_model.RecommendMessagesModel

/**
 * 메세지방 화면을 나타내는 상태입니다.
 *
 * @param sendMessageCount 보낸 메세지 개수
 * @param sendChatState 메세지보내기 버튼 상태 -> [MessageSendChatState]
 * @param target Message Target MemberModel
 * @param targetMemberStatusType 타켓 멤버의 상태를 나타내는 상태
 * @param showRecommendMessages 추천메세지 탭 상태
 * @param recommendMessages 추천메세지 리스트
 * @param recommendMessagesV2 추천메세지 리스트 V2
 * @param loadGifState GifLoadingView 상태
 * @param enableTranslate 번역 사용유무
 */
data class MessageRoomState(
    val sendMessageCount: Int = 0,
    val sendChatState: MessageSendChatState? = null,
    val target: MemberModel? = null,
    val targetMemberStatusType: MemberStatusType? = null,
    val showRecommendMessages: Boolean = false,
    val recommendMessages: List<RecommendMessagesModel> = emptyList(),
    val recommendMessagesV2: List<RecommendMessagesItemV2Model> = emptyList(),
    val loadGifState: GifListState? = null,
    val enableTranslate: Boolean = false,
) {
    /**
     * Only these four status types have a title. Success, null and any other type give null.
     */
    val statusTitleRes: Int?
        get() = when (targetMemberStatusType) {
            is RecipientTerminated -> StringIds.memberTerminatedTitle // 탈퇴한 회원
            is SenderBlocked -> StringIds.memberBlockedTitle // 차단 회원
            is RecipientSuspended -> StringIds.memberSuspendedTitle // 이용정지 회원
            is RecipientDormant -> StringIds.memberDormantTitle // 휴면 회원
            else -> null
        }

    /**
     * Uses the same four cases as statusTitleRes, so a title and a message are either both set or
     * both null.
     */
    val statusMessageRes: Int?
        get() = when (targetMemberStatusType) {
            is RecipientTerminated -> StringIds.memberTerminatedMessage // -> 채팅 문구
            is SenderBlocked -> StringIds.memberBlockedMessage // -> 채팅 문구
            is RecipientSuspended -> StringIds.memberSuspendedMessage // -> 채팅 문구
            is RecipientDormant -> StringIds.memberDormantMessage // -> 채팅 문구
            else -> null
        }

    /**
     * True for any non-null status other than Success, including types outside the four mapped
     * above. So this can be true while statusTitleRes and statusMessageRes are null, and while
     * isMemberUnavailable is false.
     */
    val hasErrorStatus: Boolean
        get() = targetMemberStatusType !is Success && targetMemberStatusType != null

    /**
     * 차단 문구가 적용된 유저인지 체크
     */
    val isMemberUnavailable: Boolean
        get() = when (targetMemberStatusType) {
            is RecipientTerminated -> true
            is SenderBlocked -> true
            is RecipientSuspended -> true
            is RecipientDormant -> true
            else -> false
        }

    /**
     * Two reads give equal but distinct objects, so compare with == rather than ===. This differs
     * from ChatRoomInfo.empty, which is one stored instance.
     */
    companion object {
        // 호출할 때마다 새 기본 상태를 만든다
        val empty: MessageRoomState
            get() = MessageRoomState()
    }
}
