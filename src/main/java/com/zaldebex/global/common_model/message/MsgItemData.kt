/*
 * Models every row a message list can show as one sealed hierarchy. Date headers, the profile row,
 * the empty state and the disabled state are plain markers. Every actual message class implements
 * BaseMsgItemData, which supplies a shared set of mutable fields plus derived display values such
 * as the formatted date and the sender, read and error flags. Each message class sets its own
 * default msgType code and placeholder msgCont, and baseMsgCopy lets code holding only the
 * interface duplicate an item through the data class copy().
 */
package com.zaldebex.global.common_model.message

import android.os.Parcelable
import com.zaldebex.global.common_model.util.convertTimeStamp
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a when-expression over it with no else branch must name all
 * thirteen subclasses, so adding a subclass breaks such expressions until they handle it.
 */
sealed class MsgItemData {

    /**
     * Header row whose date string is set directly; it is not derived from any timestamp, unlike
     * the computed date of BaseMsgItemData.
     */
    data class DateItem(val date: String = "") : MsgItemData()

    /**
     * Singleton row with no data; as an object it equals only itself, so every profile row is the
     * same instance.
     */
    object ProfileItem : MsgItemData()

    /**
     * Parcelable, so it can travel in a Bundle. myMsgCont, isTranslate and isTranslateVisible
     * belong only to text items, and because they sit in the primary constructor, toggling
     * isTranslateVisible changes the results of equals and hashCode.
     */
    @Parcelize
    data class TextItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "0",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var errorYn: String = "n",
        override var resendId: String = "",
        override val msgCont: String = "",
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        override var itemType: String = "",
        var myMsgCont: String = "",
        val isTranslate: Boolean = false,
        var isTranslateVisible: Boolean = true
    ) : BaseMsgItemData, MsgItemData(), Parcelable {
        /**
         * The no-argument copy() duplicates every constructor property; all of them here are
         * strings and booleans, so the copy is fully independent.
         */
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }

    /**
     * Not Parcelable, unlike the text and most media items, so it cannot be put in a Bundle as is;
     * msgType defaults to "11" and msgCont to a fixed label.
     */
    data class ThemeItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "11",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var errorYn: String = "n",
        override var resendId: String = "",
        override val msgCont: String = "theme Change",
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        override var itemType: String = "",
        var themeName: String = ""
    ) : BaseMsgItemData, MsgItemData() {
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }

    /**
     * fileSize defaults to "720|720", two numbers joined by a pipe, whereas the group and video
     * items default it to empty.
     */
    @Parcelize
    data class PhotoItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "1",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var resendId: String = "",
        override val msgCont: String = "[Photo]",
        var fileName: String = "",
        val fileSize: String = "720|720",
        var loadingId: String = "",
        var photoUrl: String = "",
        override var errorYn: String = "n",
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        override var itemType: String = ""
    ) : BaseMsgItemData, MsgItemData(), Parcelable {
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }

    /**
     * Holds several image URLs in photoUrlList, empty by default. It shares the "[Photo]" msgCont
     * with PhotoItem but defaults msgType to "3" instead of "1", so only msgType tells the two
     * apart.
     */
    @Parcelize
    data class PhotoGroupItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "3",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var errorYn: String = "n",
        override var resendId: String = "",
        override val msgCont: String = "[Photo]",
        val fileName: String = "",
        val fileSize: String = "",
        var loadingId: String = "",
        var photoUrlList: List<String> = emptyList(),
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        override var itemType: String = ""
    ) : BaseMsgItemData, MsgItemData(), Parcelable {
        /**
         * The copy is shallow: both items reference the same photoUrlList until one of them
         * assigns a new list.
         */
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }

    /**
     * Size is held as two Ints defaulting to 1, not as the pipe-joined fileSize string the photo
     * items use.
     */
    @Parcelize
    data class GifItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "10",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var resendId: String = "",
        override val msgCont: String = "[Gif]",
        var gifUrl: String = "",
        var gifWidth: Int = 1,
        var gifHeight: Int = 1,
        override var errorYn: String = "n",
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        override var itemType: String = ""
    ) : BaseMsgItemData, MsgItemData(), Parcelable {
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }

    @Parcelize
    data class VideoItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "2",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var errorYn: String = "n",
        override var resendId: String = "",
        override val msgCont: String = "[Video]",
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        override var itemType: String = "",
        val fileName: String = "",
        val fileSize: String = "",
        var videoData: VideoData = VideoData()
    ) : BaseMsgItemData, MsgItemData(), Parcelable {
        /**
         * Original and copy reference the same VideoData object until videoData is reassigned on
         * one of them.
         */
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }

    /**
     * Also carries playback state: currentDuration starting at "00:00", isPlay and translateX.
     * Because these are constructor properties, two otherwise identical voice items compare
     * unequal while one is playing. Not Parcelable.
     */
    data class VoiceItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "9",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var resendId: String = "",
        override val msgCont: String = "[Voice]",
        var fileName: String = "",
        var loadingId: String = "",
        var audioUrl: String = "",
        var mediaPlayTime: String = "",
        var voiceData: VoiceData = VoiceData(),
        override var errorYn: String = "n",
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        override var itemType: String = "",
        var currentDuration: String = "00:00",
        var isPlay: Boolean = false,
        var translateX: Float = 0F
    ) : BaseMsgItemData, MsgItemData() {
        /**
         * As with VideoItem, voiceData is shared between the original and its copy.
         */
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }


    /**
     * msgType defaults to "4"; useTime is kept as text and stays empty until set.
     */
    data class VideoCallItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "4",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var errorYn: String = "n",
        override var resendId: String = "",
        override val msgCont: String = "[Video Chat]",
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        var useTime: String = "",
        override var itemType: String = ""
    ) : BaseMsgItemData, MsgItemData() {
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }

    /**
     * Keeps the base fields but no content of its own, with msgType "99" and msgCont "Deleted" by
     * default.
     */
    data class DeletedItem(
        override var msgNo: String = "",
        override var memNo: String = "",
        override var sendType: String = "",
        override var msgType: String = "99",
        override var insDate: Long = 0,
        override var readYn: String = "",
        override var errorYn: String = "n",
        override var resendId: String = "",
        override val msgCont: String = "Deleted",
        override var isFirstSendMsg: Boolean = false,
        override var orgFileName: String = "",
        override var msgLang: String = "",
        override var memOSLang: String = "",
        override var itemType: String = ""
    ) : BaseMsgItemData, MsgItemData() {
        override fun baseMsgCopy(): BaseMsgItemData = copy()
    }

    /**
     * disableStringRes is nullable, so code that shows this row must handle a missing resource id.
     */
    data class DisableItem(
        val disableStringRes: Int?
    ) : MsgItemData()

    /**
     * Singleton marker for the empty-list state.
     */
    object NoMessageItem : MsgItemData()

    /**
     * The vars let list code update status such as readYn or errorYn in place. The getters below
     * turn the raw string flags into display values on every access, with nothing cached.
     */
    interface BaseMsgItemData {
        var msgNo: String
        var memNo: String
        var sendType: String

        var msgType: String
        var orgFileName: String
        var insDate: Long
        var readYn: String
        var errorYn: String
        var resendId: String
        var isFirstSendMsg: Boolean

        var msgLang: String
        var memOSLang: String
        var itemType: String

        /**
         * copy() is generated separately for each data class and cannot be called through the
         * interface; this gives callers an item of the same concrete class.
         */
        fun baseMsgCopy(): BaseMsgItemData

        /**
         * Declared val, so an item's content cannot be reassigned after construction.
         */
        val msgCont: String

        /**
         * Recomputed from insDate on each read, using a day-month-year pattern with dashes.
         */
        val date: String get() = convertTimeStamp(insDate, "dd-MM-yyyy")
        /**
         * In date-format patterns, a is the AM/PM marker, so this yields the marker followed by a
         * 12-hour hh:mm time.
         */
        val insTime: String get() = convertTimeStamp(insDate, "aa hh:mm")
        /**
         * Exact string match: only "1" counts as sent by the local user, and the empty default
         * gives false.
         */
        val isSendTypeMe: Boolean get() = sendType == "1"
        /**
         * Case-sensitive, so "Y" or the empty default both read as unread.
         */
        val isRead: Boolean get() = readYn == "y"
        /**
         * errorYn defaults to "n" in every message class, so isError stays false until it is set
         * to exactly "y".
         */
        val isError: Boolean get() = errorYn == "y"
    }
}
