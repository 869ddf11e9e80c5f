/*
 * Models entries of a visit log list as two cases of a sealed class: LogItem for one visit, with
 * display values derived from its fields, and DateItem carrying only a date string.
 */
package com.zaldebex.global.common_model.history

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.util.convertTimeStamp
import kotlinx.parcelize.Parcelize

sealed class VisitLogItemData {
    @Parcelize
    data class LogItem (
        var ptrMemNo: String = "",
        var memNick: String = "",
        var gender: String = "",
        var memAge: String = "",
        var photoUrl: String = "",
        @SerializedName("visitType")
        val visitType: String = "",
        @SerializedName("insDate")
        val insDate: Long = 0
    ) : Parcelable, VisitLogItemData() {
        val timeString: String get() = insDate.convertTimeStamp("aa hh:mm")
        /**
         * True only for exactly "m"; the empty default counts as not male.
         */
        val isMale: Boolean get() = gender == "m"
        val isViewType: Boolean get() = visitType == "v"
    }

    data class DateItem(
        @SerializedName("date")
        val date: String
    ) : VisitLogItemData()
}
