package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

/**
 * 서버 JSON 매핑 (공통): 한 아이템
 */
data class LikeSwipeListItemResponseData(
    @SerializedName("memNo") val memNo: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("memNick") val memNick: String,
    @SerializedName("birthDate") val birthDate: String,
    @SerializedName("age") val age: String,
    @SerializedName("country") val country: String,
    @SerializedName("countryCode") val countryCode: String = "",
    @SerializedName("location")    val location: String = "",
    @SerializedName("profileBadgeCount") val profileBadgeCount: Int,
    @SerializedName("sendCnt") val viewCnt: String,
    @SerializedName("updDate") val updDate: Long,
    @SerializedName("photoUrl") val photoUrl: String,
    @SerializedName("photoBlurUrl") val photoBlurUrl: String,
    @SerializedName("marriageType") val marriageType: String,
    @SerializedName("openYn") val openYn: String,
    @SerializedName("isLogin") val isLogin: String,
    @SerializedName("distance") val distance: String,
    @SerializedName("procUCnt")   val swipeUpCnt : String,
    @SerializedName("concnUCnt") val interestUpCnt: String
)
