/*
 * Holds one message partner's profile and status, as read from JSON through Gson's SerializedName
 * keys. A few Kotlin names differ from their keys, such as isLoginYn, read from "isLogin". The
 * status string drives which disabled-message text and input hint are chosen. The profile can be
 * turned into a smaller UserInfoData.
 */
package com.zaldebex.global.common_model.message

import app.res.StringIds
import com.google.gson.annotations.SerializedName
import com.zaldebex.global.common_model.UserInfoData

/**
 * Every parameter has a default, so the class can be built with no arguments. status, themeName
 * and markCheck are var, and the getters below are worked out on each read, so changing status
 * changes their results at once.
 */
data class MsgPtrData(
    @SerializedName("memNo")
    val memNo: String = "",
    @SerializedName("memNick")
    val memNick: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("age")
    val age: String = "",
    @SerializedName("birthDate")
    val birthDate: String = "",
    @SerializedName("continent")
    val continent: String = "",
    @SerializedName("continentDetail")
    val continentDetail: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("countryCode")
    val countryCode: String = "",
    @SerializedName("location")
    val location: String = "",
    @SerializedName("locationCode")
    val locationCode: String = "",
    @SerializedName("photoUrl")
    val photoUrl: String = "",
    @SerializedName("hasVideoYn")
    val hasVideoYn: String = "",
    @SerializedName("videoImageUrl")
    val videoImageUrl: String = "",
    @SerializedName("profileBadgeCount")
    val profileBadgeCount: Int = 0,

    @SerializedName("status")
    var status: String? = "",
    @SerializedName("timezone")
    val timezone: String? = "",
    @SerializedName("wtId")
    val wtId: String? = "",
    @SerializedName("wtIcon")
    val wtIcon: String? = "",
    @SerializedName("wtTemp")
    val wtTemp: String? = "",
    @SerializedName("marriageType")
    val marriageType: String? = "r",
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("distance")
    val distance: String = "",
    @SerializedName("isLogin")
    val isLoginYn: String? = "n",
    @SerializedName("themeName")
    var themeName: String? = "",
    @SerializedName("markCheck")
    var markCheck: Int? = 0,
    @SerializedName("msgTransPrtYn")
    val msgTransPrtYn: String = "n",
    @SerializedName("languageCode")
    val memOS: String = "",
    @SerializedName("isSpecialMember")
    val isSpecialMember: Boolean = false,
    @SerializedName("isLikeability")
    val isLikeability: Boolean = false,
) {
    // String resource shown when messaging is disabled for the partner's status
    val disableMsgItem: Int?
        get() = when (status) {
            "-2" -> StringIds.msgDisabledStatus2
            "-4" -> StringIds.msgDisabledStatus4
            "-6" -> StringIds.msgDisabledStatus6
            "-8" -> StringIds.msgDisabledStatus8
            else -> null
        }

    // Uses the same four statuses as disableMsgItem but never returns null: status "-4" gives
    // msgHintStatus4, while "1", null or any other value gives msgHintDefault.
    val hintInEditText: Int
        get() = when (status) {
            "-2" -> StringIds.msgHintStatus2
            "-4" -> StringIds.msgHintStatus4
            "-6" -> StringIds.msgHintStatus6
            "-8" -> StringIds.msgHintStatus8
            else -> StringIds.msgHintDefault
        }
    // Only a lowercase "m" counts, so "M" or an empty gender returns false.
    fun isMale(): Boolean = gender == "m"
    // None of "-2", "-4", "-6" or "-8" is in this set, so a status that selects a disabled-message
    // text is never normal; a null status returns false.
    fun isNormalStatus(): Boolean = status == "1" || status == "-3" || status == "-10" ||
            status == "-11" || status == "-14" || status == "-16" ||
            status == "-17" || status == "-18"

    // age is parsed with toIntOrNull(), so an empty or non-numeric age (the default is "")
    // falls back to 0.
    fun toUserInfo(): UserInfoData {
        // Only eight fields are copied, and a null marriageType becomes "r", the same as the
        // field's default.
        return UserInfoData(
            memNick = this.memNick,
            gender = this.gender,
            age = this.age?.toIntOrNull() ?: 0,
            location = this.location,
            country = this.country,
            countryCode = this.countryCode,
            marriageType = this.marriageType ?: "r",
            photoUrl = this.photoUrl
        )
    }

    // Always joins with ", ", so an empty location and country give just ", ".
    val countryLocation: String
        get() = "$location, $country"
}
