package com.zaldebex.global.common_model.profile

/**
 * 프로필 수정 화면 조회
 */
data class EditProfileData (
    val memNick : String = "",
    val gender : String = "",
    val photoList: PhotoListData = PhotoListData(),
    val introductionStr : String = ""
)
