/*
 * Gson-mapped record of one member entry in a history list, holding profile fields, photo URLs and
 * status flags in the form the server sends them; LorriTroListResultData carries a list of these.
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

/**
 * The JSON key sendCnt is read into viewCnt, and most values, age among them, stay strings.
 */
data class LorriTroItemResponseData(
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
    val viewCnt: String,
    @SerializedName("updDate")
    val updDate: Long,
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("photoBlurUrl")
    val photoBlurUrl: String,
    @SerializedName("marriageType")
    val marriageType: String,
    @SerializedName("openYn")
    val openYn: String,
    @SerializedName("isLogin")
    val isLogin: String
)
