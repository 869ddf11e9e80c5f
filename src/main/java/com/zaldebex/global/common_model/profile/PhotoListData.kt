package com.zaldebex.global.common_model.profile

/**
 * 회원 프로필 사진
 */
data class PhotoListData (
    val photoNo : Int = 0,
    val photoFileName : String = "",
    val photoUrl : String = "",
    val photoThumbUrl : String = "",
    val certYn : String = "",
    val rprsnYn : String = ""
)
