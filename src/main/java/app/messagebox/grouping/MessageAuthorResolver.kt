package app.messagebox.grouping

import com.zaldebex.global.common_model.message.ReceiveMessageChatData

/**
 * 메시지 데이터에서 발신자 유형을 판별하는 함수
 *
 * - `messageSendType.id == 0` -> 자신의 메시지 (`YourAuthor`)
 * - 그 외 -> 타유저의 메시지 (`TheirAuthor`)
 *
 * @return [MessageActions] (`YourAuthor`, `TheirAuthor` 중 하나)
 */
fun ReceiveMessageChatData.resolveAuthorType(): MessageActions {
    // Only id 0 maps to YourAuthor; every other id becomes TheirAuthor.
    return if(messageSendType.id == 0) MessageActions.YourAuthor else MessageActions.TheirAuthor
}
