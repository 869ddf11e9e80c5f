/*
 * Holds whether the message-delete dialog is shown and for which message number. Equality is by
 * value, so two instances with the same msgNo and isShow compare equal.
 */
package app.chat.component

/**
 * 메세지 삭제를 위한 다이얼로그 오픈 여부 및 데이터
 */
class MessageDeleteDialogDirector(val msgNo: Int, val isShow: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageDeleteDialogDirector) return false
        if (msgNo != other.msgNo) return false
        return isShow == other.isShow
    }

    override fun hashCode(): Int {
        // The hash mixes msgNo with 1 or 0 for isShow using the multiplier 31, so it agrees with
        // equals on both fields.
        var result = msgNo.hashCode()
        result = 31 * result + (if (isShow) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MessageDeleteDialogDirector(msgNo=$msgNo, isShow=$isShow)"
    }

    companion object Factory {
        // 메세지 삭제를 위한 다이얼로그 데이터 생성
        fun create() = MessageDeleteDialogDirector(
            msgNo = -1,
            isShow = false
        )
    }
}
