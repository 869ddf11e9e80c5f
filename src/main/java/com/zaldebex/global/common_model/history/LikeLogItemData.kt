/*
 * Models rows of a like-history list as a sealed type: DateItem holds a date string, LogItem holds
 * one member's details and insert timestamp, and only LogItem is Parcelable.
 */
package com.zaldebex.global.common_model.history

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.util.convertTimeStamp
import kotlinx.parcelize.Parcelize

sealed class LikeLogItemData {
    data class DateItem(
        @SerializedName("date")
        val date: String
    ) : LikeLogItemData()

    @Parcelize
    data class LogItem(
        var ptrMemNo: String = "",
        var memNick : String = "",
        var gender : String = "",
        var memAge : String = "",
        var photoUrl : String = "",
        @SerializedName("insDate")
        val insDate: Long = 0L
    ) : LikeLogItemData(), Parcelable {

        fun isMale() : Boolean {
            // Exact, case-sensitive match, so "M" or an empty gender counts as not male.
            return gender == "m"
        }
        fun getTimeString(): String {
            // The pattern holds no date fields, only the time of day.
            return convertTimeStamp(insDate, "aa hh:mm")
        }
    }
}
