/*
 * Rows of the message box list as one sealed hierarchy: day dividers, native ad slots and
 * conversations. Both the divider and the conversation format their Long times through
 * convertTimeStamp with the same dd-MM-yyyy pattern, so a conversation's date text matches the
 * divider it falls under. The conversation's derived properties pass fields through unchanged
 * under other names.
 */
package com.zaldebex.global.common_model.message

import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.util.convertTimeStamp

/**
 * A row of the message box list: a conversation, a day divider or a native ad between them.
 */
sealed class MessageListItemData {

    /**
     * date is a Long timestamp; convertedData gives its day as two digits of day, two of month and
     * four of year, joined by dashes.
     */
    data class DateItem(val date: Long) : MessageListItemData() {
        fun convertedData(): String = convertTimeStamp(date, "dd-MM-yyyy")
    }

    /**
     * nativeAd is nullable, so code that draws this row must handle a row with no ad.
     */
    data class AdMobNativeItem(val nativeAd: NativeAd?) : MessageListItemData()

    /**
     * One conversation as getMsgBoxList sends it, or as a new message's session data builds it.
     * isCheckMode and isChecked are UI state of the edit mode.
     */
    data class MsgBoxItem(
        val isChecked: Boolean = false,
        val memNo: Int,
        val memNick: String,
        val gender: String,
        val country: String,
        val countryCode: String,
        val location: String,
        val photoUrl: String?,
        val msgType: Int,
        val lastMsg: String,
        val lastMsgNo: Int,
        val lastMsgType: Int,
        val lastMsgDate: Long,
        val noReadTotCnt: Int,
        val pfPhotoCnt: Int,
        val pfVideoCnt: Int,
        val mySendMsgCnt: Int,
        val myRcvMsgCnt: Int,
        val isLogin: String,
        val matchYn: String,
        val hasVideoYn: String,
        val msgTransPrtYn: String,
        val markCheck: Int,
        val timezone: String,
        val isCheckMode: Boolean = false
    ) : MessageListItemData() {
        /** The check box shows while the list is in check mode. */
        val isShowCheck: Boolean
            get() = isCheckMode

        /** The last message's text as the row shows it. */
        val lastMsgCont: String
            get() = lastMsg

        val dateLong: Long
            get() = lastMsgDate

        fun convertedData(): String = convertTimeStamp(lastMsgDate, "dd-MM-yyyy")
    }
}
