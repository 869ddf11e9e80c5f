/*
 * Holds the state of a resend-or-delete dialog. It has a visibility flag plus an optional message
 * number, text, type and GIF, photo or video format data, all null by default.
 */
package app.chat.component

import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.VideoRequired

/**
 * 재전송 or 삭제 다이얼로그 상태
 */
data class ReSendOrDeleteDialogDirector(
    val isShow: Boolean,
    val msgNo: Int? = null,
    val message: String? = null,
    val messageType: MessageType? = null,
    val gifFormat: GifFormatData? = null,
    val photoFormat: PhotoRequired? = null,
    val videoFormat: VideoRequired? = null,
) {
    companion object {
        /**
         * Returns a hidden state with every optional field null.
         */
        fun createEmpty() = ReSendOrDeleteDialogDirector(isShow = false)
    }
}
