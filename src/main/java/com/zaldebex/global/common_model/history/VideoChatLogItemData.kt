/*
 * Models rows of a video chat log list, where a sealed type lets one list hold both date headers
 * and call entries; only LogItem can be parceled.
 */
package com.zaldebex.global.common_model.history

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.util.convertTimeStamp
import kotlinx.parcelize.Parcelize

/**************************************************************************
 * 채팅 목록의 데이터는 날짜가 표시되는 항목과, 채팅 항목을 함께 관리
 *
 **************************************************************************/
sealed class VideoChatLogItemData {
    @Parcelize
    data class LogItem(
        var ptrMemNo: String ="",
        var memNick: String = "",
        var gender: String = "",
        var memAge: String = "",
        var photoUrl: String = "",
        val videoSlct: String ="",
        val videoSlctStr: String ="",
        val videoTime: Int = 0,
        val updDate: Long = 0,
    ): VideoChatLogItemData(), Parcelable {
        /**
         * True only for exact lowercase "m"; empty or other values count as not male.
         */
        fun isMale() = (gender == "m")
        /**
         * Recomputed from updDate on every read with pattern "aa hh:mm".
         */
        val timeString: String
            get() = updDate.convertTimeStamp("aa hh:mm")
    }

    data class DateItem(
        @SerializedName("date")
        val date: String
    ): VideoChatLogItemData()

}
