/*
 * Models the rows of a visit-history list as one sealed type, so one list can mix date headers,
 * visitor entries and ad slots and be handled with an exhaustive when. Visitor entries map to JSON
 * keys through Gson's SerializedName, keep most counts as strings and expose typed values through
 * computed properties. openYn, visitLogList and btnOpen are var, so an entry can change after
 * parsing.
 */
package com.zaldebex.global.common_model.history

import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.util.convertTimeStamp
import java.util.UUID

sealed class VisitHistoryItemData {
    data class DateItem(@SerializedName("date") val date: String) :
        VisitHistoryItemData()

    data class UserItem(
        @SerializedName("memNo") val memNo: String,
        @SerializedName("gender") val gender: String,
        @SerializedName("memNick") val memNick: String,
        @SerializedName("birthDate") val birthDate: String,
        @SerializedName("age") val age: String,
        @SerializedName("country") val country: String,
        @SerializedName("countryCode") val countryCode: String = "",
        @SerializedName("location") val location: String,
        @SerializedName("profileBadgeCount") val profileBadgeCount: Int,
        @SerializedName("viewCnt") val viewCnt: String,
        @SerializedName("detailCnt") val detailCnt: String,
        @SerializedName("updDate") val updDate: Long,
        @SerializedName("photoUrl") val photoUrl: String,
        @SerializedName("photoBlurUrl") val photoBlurUrl: String,
        @SerializedName("marriageType") val marriageType: String,
        @SerializedName("sendMsgCnt") val sendMsgCnt: String,
        @SerializedName("rcvMsgCnt") val rcvMsgCnt: String,
        @SerializedName("historyType") val historyType: String,
        @SerializedName("newBadge") val newBadge: String,
        @SerializedName("openYn") var openYn: String,
        @SerializedName("isLogin") val isLogin: String,
        var visitLogList: List<VisitLogItemData> = emptyList(),
        var btnOpen: Boolean = false
    ) : VisitHistoryItemData() {
        /**
         * Flag checks compare exact lowercase letters, so "M" or "Y" read as false.
         */
        val isMale: Boolean
            get() = gender == "m"

        /**
         * 프로필 상태 (v: 조회)
         */
        val isOnlyView: Boolean
            get() = historyType == "v"

        val localeCountry: String
            get() = "$location, $country"

        val isOpen: Boolean
            get() = openYn == "y"

        /**
         * Non-numeric, empty or out-of-range text yields 0, e.g. "12" gives 12 but "abc" gives 0.
         */
        fun detailCntInt(): Int {
            return detailCnt.toIntOrNull() ?: 0
        }

        /**
         * Recomputed from updDate on every read, never cached.
         */
        val timeString: String
            get() = updDate.convertTimeStamp("aa hh:mm")

        fun viewCntInt(): Int {
            return viewCnt.toIntOrNull() ?: 0
        }
    }

    /**
     * A single shared instance, so every banner slot compares equal.
     */
    object BannerAdItem : VisitHistoryItemData()

    /**
     * Each instance gets a fresh random id, so two items holding the same or a null nativeAd still
     * differ under data-class equality.
     */
    data class NativeAdItem(
        var nativeAd: NativeAd?,
        val id: UUID = UUID.randomUUID()
    ) : VisitHistoryItemData()
}
