package com.zaldebex.global.common_model.message

/**
 * Ids are unique: 1 is success, 0 is failure, and negatives split between recipient and sender
 * states. Recipient and sender codes interleave (-2, -3, -6, -8, -11 versus -1, -4, -5, -7, -10),
 * so side cannot be derived from parity or range.
 */
sealed class MemberStatusType(val id: Int) {
    // 실패
    object Fail : MemberStatusType(0)

    // 정상 상태
    object Success : MemberStatusType(1)

    // 수신자
    /** 탈퇴 및 삭제회원 */
    object RecipientTerminated : MemberStatusType(-2)

    /** 수신자 차단 */
    object RecipientBlocked : MemberStatusType(-3)

    /** 수신자 활동 정지 */
    object RecipientSuspended : MemberStatusType(-6)

    /** 수신자 휴면 회원 */
    object RecipientDormant : MemberStatusType(-8)

    /** 수신자 프로필 미완성 */
    object RecipientProfileIncomplete: MemberStatusType(-11)

    // 발신자
    /** 발신자 탈퇴 및 삭제*/
    object SenderTerminated : MemberStatusType(-1)

    /** 발신자 차단 */
    object SenderBlocked : MemberStatusType(-4)

    /** 발신자 활동 정지*/
    object SenderSuspended : MemberStatusType(-5)

    /** 발신자 휴면 회원 */
    object SenderDormant : MemberStatusType(-7)

    /** 발신자 프로필 미완성 */
    object SenderProfileIncomplete: MemberStatusType(-10)

    /**
     * -9 belongs to neither side's list.
     */
    object AgePolicyViolation: MemberStatusType(-9)
}
