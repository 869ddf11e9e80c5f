package com.zaldebex.global.common_model

/** The signed-in member's information (api/getUserInfo). */
data class UserInfoResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: UserInfoData? = null
) : RestApiCommonData
