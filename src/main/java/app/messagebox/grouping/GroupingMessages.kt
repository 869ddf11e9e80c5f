package app.messagebox.grouping

import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel

/**
 * 메시지 액터 유형에 따라 메시지를 분류하고,
 * 유형별 메시지를 병합 및 관리하는 역할.
 *
 * 각 유저가 보낸 메시지를 유형(자신/타유저/숨김 등)에 따라 분류하고,
 * 메시지 목록을 병합하거나 제거하는 기능을 제공한다.
 *
 * @property type 메시지 발신자 유형 ([MessageActions])
 * @property messages 해당 유형에 속하는 메시지 목록 ([MessageBoxItemModel] 리스트)
 */
data class GroupingMessages(
    val type: MessageActions,
    val messages: List<MessageBoxItemModel> = emptyList()
) {
    /**
     * 동반 객체(Companion Object)
     *
     * 메시지 그룹핑 및 조작을 위한 유틸리티 함수 제공.
     */
    companion object {

        /**
         * 기본 메시지 그룹 목록 생성
         */
        fun defaultGroups(): List<GroupingMessages> = listOf(
            GroupingMessages(MessageActions.YourAuthor),
            GroupingMessages(MessageActions.TheirAuthor),
            GroupingMessages(MessageActions.HiddenAuthor)
        )

        /**
         * 주어진 메시지를 특정 유형의 기존 메시지 목록과 병합하고, 날짜 순으로 정렬.
         * 중복된 유저는 `member.memNo` 기준으로 제거하여 최신 메시지만 유지.
         */
        fun List<GroupingMessages>.mergeIntoGroup(
            type: MessageActions,
            others: List<MessageBoxItemModel>
        ): List<GroupingMessages> {
            // An empty list becomes the three default groups. A non-empty list with no group of
            // this type gets no new group, so the merged messages are not added.
            val startingList = this.ifEmpty { defaultGroups() }

            val targetGroup = startingList.find { it.type == type }
            val mergedList = (targetGroup?.messages ?: emptyList()) + others

            // distinctBy keeps the first entry for each memNo, so sorting newest first keeps each
            // member's latest message. For example, entries for member 7 at 10:00 and 10:05 leave
            // only 10:05. The sort is stable, so on equal dates the existing entry wins over one
            // from others.
            val uniqueMessages = mergedList.sortedWith(GroupingMessagesDateComparator)
                .distinctBy { it.member.memNo }

            val newGroupList = GroupingMessages(type, uniqueMessages)

            // Group order is kept; only the matching group is replaced.
            return startingList.map { if (it.type == type) newGroupList else it }
        }

        /**
         * 특정 `member.memNo`를 가진 메시지의 안 읽은 메시지 수를 0으로 초기화한 후 정렬하여 정리.
         */
        fun List<GroupingMessages>.replaceMemberModels(memberNo: Int): List<GroupingMessages> {
            // The unread count is reset to 0 for this member in every group, then each group is
            // re-sorted and deduplicated.
            return this.map { group ->
                val cleanedMessages = group.messages.map { message ->
                    if (message.member.memNo == memberNo) {
                        message.copy(noReadTotCnt = 0)
                    } else message
                }
                val uniqueMessages = cleanedMessages.sortedWith(MergedMessagesDateComparator)
                    .distinctBy { it.member.memNo }
                GroupingMessages(group.type, uniqueMessages)
            }
        }

        /**
         * 특정 `member.memNo`를 가진 메시지를 모든 그룹에서 제거.
         */
        fun List<GroupingMessages>.removeMemberFromGroups(memberNo: Int): List<GroupingMessages> {
            return this.map { group ->
                val updatedMessages = group.messages.toMutableList()
                    .apply { removeIf { it.member.memNo == memberNo } }
                    .distinctBy { it.member.memNo }

                GroupingMessages(group.type, updatedMessages)
            }
        }

        /**
         * 새로운 메시지가 수신되었을 때 해당 메시지를 특정 그룹에 추가하고 기존 메시지를 업데이트.
         */
        fun List<GroupingMessages>.applyIncomingMessage(
            newMessage: ReceiveMessageChatData
        ): List<GroupingMessages> {
            // The destination comes from the send type, not from where the partner was found, so
            // the entry can move between groups. HiddenAuthor is never a destination here.
            val authorType = newMessage.resolveAuthorType()

            // 새로운 메시지의 상대가 속한 그룹과 해당 메시지 위치를 찾음 (여러 그룹에 있으면 마지막 그룹 기준)
            var groupIndex = -1
            var messageIndex = -1
            // If the partner appears in several groups, the last matching group and position are
            // used.
            this.forEachIndexed { gIndex, group ->
                val mIndex = group.messages.indexOfFirst { it.member.memNo == newMessage.ptrMemNo }
                if (mIndex >= 0) {
                    groupIndex = gIndex
                    messageIndex = mIndex
                }
            }
            // The partner must already be in some group; with no match both indexes stay -1 and
            // indexing throws.
            val existingMessage = this[groupIndex].messages[messageIndex]

            // 최신 메시지 업데이트 후 MessageBoxItemModel로 변환
            val updatedMessage = existingMessage.copy(
                msgNo = newMessage.msgNo,
                msgSendTypeNo = newMessage.messageSendType.id,
                msgTypeNo = newMessage.messageType.id,
                msgCont = newMessage.msgCont,
                lastMsgDate = newMessage.insDate,
                noReadTotCnt =
                    if (newMessage.noReadCnt > 0) newMessage.noReadCnt else existingMessage.noReadTotCnt,
                mySendMsgCnt =
                    if (newMessage.mySendMsgCnt >= 0) newMessage.mySendMsgCnt else existingMessage.mySendMsgCnt + newMessage.plusSendCnt,
                myRcvMsgCnt = if (newMessage.myRcvMsgCnt >= 0) newMessage.myRcvMsgCnt else existingMessage.myRcvMsgCnt
            )

            // 기존 메시지를 제거한 후 새 메시지 병합 및 정리
            val updatedGroups = this.mapIndexed { index, group ->
                if (index == groupIndex) {
                    val updatedMessages = group.messages.toMutableList().apply {
                        // The old entry is removed first, so after the merge the updated copy is
                        // this member's only entry.
                        removeAt(messageIndex) // 기존 메시지 제거
                    }.distinctBy { it.member.memNo } // 중복 유저 방지

                    GroupingMessages(group.type, updatedMessages)
                } else group
            }

            // 정리된 그룹에 새 메시지 병합
            return updatedGroups.mergeIntoGroup(
                authorType,
                listOf(updatedMessage)
            )
        }

        /**
         * 메시지 병합 시, 최신 메시지가 우선되도록 시간순 정렬.
         */
        private object MergedMessagesDateComparator : Comparator<MessageBoxItemModel> {
            override fun compare(o: MessageBoxItemModel, o1: MessageBoxItemModel): Int {
                // The arguments are reversed, giving descending dates: newest first.
                return compareValues(o1.lastMsgDate, o.lastMsgDate)
            }
        }

        /**
         * 특정 멤버가 존재하는지 확인하는 함수
         *
         * 메시지 그룹 내에서 특정 `memNo`를 가진 멤버가 존재하는지 체크.
         *
         * @param memberNo 확인할 멤버의 고유 번호
         * @return 해당 멤버가 존재하면 `true`, 존재하지 않으면 `false`
         */
        fun List<GroupingMessages>.containsMemberNo(memberNo: Int): Boolean {
            return any { group -> group.messages.any { it.member.memNo == memberNo } }
        }

        /**
         * 메시지를 날짜 기준으로 정렬하는 비교기
         *
         * 메시지의 `lastMsgDate`를 기준으로 최신 메시지가 먼저 정렬되도록 설정.
         */
        private object GroupingMessagesDateComparator : Comparator<MessageBoxItemModel> {
            override fun compare(o: MessageBoxItemModel, o1: MessageBoxItemModel): Int {
                return compareValues(o1.lastMsgDate, o.lastMsgDate)
            }

        }
    }
}
