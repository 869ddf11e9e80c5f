/*
 * Nests the my-page answer in three levels: the envelope holds an optional result, and the result
 * holds the member card, the media counts, the registration flag and the menu's web addresses.
 * Every property has a default, so a no-argument constructor gives an empty page.
 */
package com.zaldebex.global.common_model.mypage

import com.zaldebex.global.common_model.RestApiCommonData
import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.common.ResidenceLocationEntity

/**
 * The answer of api/v2/mypage/info: my page's member card, media counts, whether a profile is
 * registered, and the web pages its menu opens.
 */
data class MyPageResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: MyPageResultData? = null
) : RestApiCommonData

/**
 * Built without arguments, it reads as no photos, no videos and profileRegistrationYn "n".
 */
data class MyPageResultData(
    val member: MyPageMemberData = MyPageMemberData(),
    val photoCnt: Int = 0,
    val videoCnt: Int = 0,
    val profileRegistrationYn: String = "n",
    val urlInfo: MyPageUrlInfoData = MyPageUrlInfoData(),
    val adminAppVersion: String = ""
)

data class MyPageMemberData(
    val nickName: String = "",
    val age: Int = 0,
    val gender: String = "",
    val media: List<MediaEntity>? = null,
    val residenceLocation: ResidenceLocationEntity = ResidenceLocationEntity()
)

data class MyPageUrlInfoData(
    val amberHistory: String = "",
    val blockManagement: String = "",
    val contactUs: String = "",
    val managementAccount: String = "",
    val notificationSetting: String = ""
)
