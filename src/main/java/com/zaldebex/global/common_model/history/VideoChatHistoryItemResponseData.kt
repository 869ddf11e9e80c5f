package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

/**
 * 1:1 화상채팅(최신 영상채팅 기록)
 */
data class VideoChatHistoryItemResponseData(
    @SerializedName("memNo")
    val memNo: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("memNick")
    val memNick: String,
    @SerializedName("birthDate")
    val birthDate: String,
    @SerializedName("birthYear")
    val birthYear: Int,
    @SerializedName("age")
    val age: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("hasPhotoYn")
    val hasPhotoYn: String,
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("profileBadgeCount")
    val profileBadgeCount: Int,
    @SerializedName("chatBadgeCnt")
    val chatBadgeCnt: Int,
    @SerializedName("lastVideoSlct")
    val lastVideoSlct: String,
    @SerializedName("lastVideoStr")
    val lastVideoStr: String,
    @SerializedName("marriageType")
    val marriageType: String,
    @SerializedName("updDate")
    val updDate: Long,
    @SerializedName("isLogin")
    val isLogin: String,
)
