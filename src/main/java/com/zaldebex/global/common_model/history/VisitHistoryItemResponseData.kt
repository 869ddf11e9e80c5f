/*
 * Describes one entry of a visit history list as Gson reads it from JSON, with each property bound
 * to its same-named key through @SerializedName. Instances arrive in the list field of
 * VisitHistoryListResultData, which VisitHistoryListResponseData carries as its result.
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

/**
 * Age, isLogin and most counts are kept as strings, while profileBadgeCount is an Int and updDate
 * a Long; countryCode defaults to an empty string and openYn to "n" when built in Kotlin.
 */
data class VisitHistoryItemResponseData(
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

    @SerializedName("viewCnt")
    val viewCnt: String,

    @SerializedName("detailCnt")
    val detailCnt: String,

    @SerializedName("updDate")
    val updDate: Long,

    @SerializedName("photoUrl")
    val photoUrl: String,

    @SerializedName("photoBlurUrl")
    val photoBlurUrl: String,

    @SerializedName("marriageType")
    val marriageType: String,

    @SerializedName("sendMsgCnt")
    val sendMsgCnt: String,

    @SerializedName("rcvMsgCnt")
    val rcvMsgCnt: String,

    @SerializedName("historyType")
    val historyType: String,

    @SerializedName("openYn")
    val openYn: String = "n",

    @SerializedName("isLogin")
    val isLogin: String
)
