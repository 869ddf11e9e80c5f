/*
 * Models the rows of a video chat history list as one sealed type, so a list can mix user entries,
 * date headers, native ad slots and banner slots and be matched exhaustively. User entries map
 * from JSON keys via Gson, and their log list and open flag stay mutable after parsing.
 */
package com.zaldebex.global.common_model.history

import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.util.convertTimeStamp
import java.util.UUID

sealed class VideoChatHistoryItemData {
    data class UserItem (
        @SerializedName("memNo") val memNo: String,
        @SerializedName("gender") val gender: String,
        @SerializedName("memNick") val memNick: String,
        @SerializedName("birthDate") val birthDate: String,
        @SerializedName("age") val age: String,
        @SerializedName("country") val country: String,
        @SerializedName("countryCode") val countryCode: String,
        @SerializedName("location") val location: String,
        @SerializedName("profileBadgeCount") val profileBadgeCount: Int,
        @SerializedName("chatBadgeCnt") val chatBadgeCnt: String,
        @SerializedName("detailCnt") val detailCnt: String,
        @SerializedName("updDate") val updDate: Long,
        @SerializedName("photoUrl") val photoUrl: String,
        @SerializedName("marriageType") val marriageType: String,
        @SerializedName("sendMsgCnt") val sendMsgCnt: String,
        @SerializedName("rcvMsgCnt") val rcvMsgCnt: String,
        @SerializedName("lastVideoSlct") val lastVideoSlct: String,
        @SerializedName("lastVideoStr") val lastVideoStr: String,
        @SerializedName("newBadge") val newBadge: String,
        @SerializedName("isLogin") val isLogin: String,

        var videoChatLogList: List<VideoChatLogItemData> = emptyList(),
        var btnOpen: Boolean = false,
    ) : VideoChatHistoryItemData() {

        /**
         * Counts arrive as strings, so a missing or non-numeric value such as "abc" yields 0
         * instead of throwing.
         */
        fun detailCntInt(): Int {
            return detailCnt.toIntOrNull() ?: 0
        }

        /**
         * Reads chatBadgeCnt with the same fallback to 0.
         */
        fun viewCntInt(): Int {
            return chatBadgeCnt.toIntOrNull() ?: 0
        }

        fun getLocaleCountry(): String {
            return "$location, $country"
        }

        fun getTimeString(): String {
            return convertTimeStamp(updDate, "aa hh:mm")
        }

        fun isMale() : Boolean {
            // Only an exact lowercase "m" counts, so "M" returns false.
            return gender == "m"
        }
    }

    data class DateItem(
        @SerializedName("date")  val date: String
    ): VideoChatHistoryItemData()

    /**
     * The random id keeps ad slots distinct, since data class equality would otherwise treat two
     * slots with equal nativeAd values, such as both null, as equal.
     */
    data class NativeAdItem(var nativeAd: NativeAd?, val id: UUID = UUID.randomUUID()
    ) : VideoChatHistoryItemData()

    /**
     * A singleton, so every banner slot is the same instance.
     */
    object BannerAdItem : VideoChatHistoryItemData()
}
