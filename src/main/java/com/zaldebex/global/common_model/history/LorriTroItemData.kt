/*
 * Models each row of a history list as one of four sealed variants (a date header, a native ad
 * slot, a banner ad, or a user entry), so a `when` over LorriTroItemData can cover every kind.
 * UserItem holds profile fields, mostly as strings, and derives display values from them; its var
 * fields hold UI state that can change after parsing.
 */
package com.zaldebex.global.common_model.history

import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.util.convertTimeStamp
import java.util.UUID

sealed class LorriTroItemData {
    data class DateItem(
        @SerializedName("date")
        val date: String
    ): LorriTroItemData()

    /**
     * The default id gives each instance a fresh random UUID, so two items with the same or a null
     * nativeAd are still unequal.
     */
    data class NativeAdItem(
        var nativeAd: NativeAd?,
        val id: UUID = UUID.randomUUID(),
    ): LorriTroItemData()

    /**
     * A singleton: every banner row is this one instance.
     */
    object BannerAdItem: LorriTroItemData()

    data class UserItem(
        @SerializedName("memNo")
        val memNo: String,
        @SerializedName("gender")
        val gender: String,
        @SerializedName("memNick")
        val memNick: String,
        @SerializedName("birthDate")
        val birthDate: String,
        @SerializedName("age")
        val age: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("countryCode")
        val countryCode: String = "",
        @SerializedName("location")
        val location: String,
        @SerializedName("profileBadgeCount")
        val profileBadgeCount: Int,
        @SerializedName("sendCnt")
        val sendCnt: String,
        @SerializedName("updDate")
        val updDate: Long,
        @SerializedName("photoUrl")
        val photoUrl: String,
        @SerializedName("photoBlurUrl")
        val photoBlurUrl: String,
        @SerializedName("marriageType")
        val marriageType: String,
        @SerializedName("newBadge")
        val newBadge: String,
        @SerializedName("openYn")
        var openYn: String,
        @SerializedName("isLogin")
        val isLogin: String,

        // note: 업싸, 관심상대 넣음
        @SerializedName("procUCnt")
        val swipeUpCnt: String,
        @SerializedName("concnUCnt")
        val interestUpCnt: String,

        // UI props 좋아요 내역
        var likeLogList: List<LikeLogItemData> = emptyList(),
        var btnLikeOpen: Boolean = false
    ): LorriTroItemData() {
        // For example, "Seoul" and "Korea" give "Seoul, Korea"; an empty location leaves a leading
        // ", ".
        val localeCountry: String
            get() = "${location}, $country"
        val timeString: String
            get() {
                return updDate.convertTimeStamp("aa hh:mm")
            }
        // Only the exact lowercase "m" counts as male; "M" gives false.
        val isMale: Boolean
            get() = gender == "m"
        // Only the exact lowercase "y" counts as open.
        val isOpen: Boolean
            get() = openYn == "y"
        fun viewCntInt(): Int {
            // For example, "12" gives 12, while "" or "abc" gives 0.
            return sendCnt.toIntOrNull() ?: 0
        }

        fun visibleInterestUpCnt(): Boolean {
            // An empty, missing or non-numeric interestUpCnt counts as 0, like viewCntInt, so the
            // count is hidden.
            return (interestUpCnt?.toIntOrNull() ?: 0) > 0
        }

        fun visibleSwipeUpCnt(): Boolean {
            // Same as visibleInterestUpCnt: a missing or non-numeric swipeUpCnt hides the
            // count.
            return (swipeUpCnt?.toIntOrNull() ?: 0) > 0
        }
    }
}
