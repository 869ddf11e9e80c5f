/*
 * Holds one member's access record as nullable values: join, login and logout details, device and
 * app versions, IP, the smtp fields, photo URL, wishSex preferences and API key.
 */
package com.zaldebex.global.common_model.main

/**
 * Only memAuth is a var, so it alone can be reassigned after construction; the generated equals,
 * hashCode and copy cover every property, and any property may be null.
 */
data class CommonAccess (
    val joinMedia: String?,
    var memAuth: String?,
    val memJoinData: String?,
    val memJoinTime: String?,
    val lastLogoutDate: String?,
    val updDate: String?,
    val passWdTmpYn: String?,
    val memChnl: String?,
    val appVer: String?,    //현재 사용하는 앱 버전
    val phoneVer: String?,  //폰의 버전
    val memIp: String?,
    val lastLoginDate: String?,
    val lastLoginMedia: String?,
    val smtpId: String?,
    val smtpSlct: String?,
    val smtpToken: String?,
    val smtpInsDate: String?,
    val smtpUpdDate: String?,
    val photoUrl: String?,
    val wishSex: String?,
    val wishSexPtr: Boolean?,
    val apiKey: String?
)
