package com.zaldebex.global.common_model.main

import com.zaldebex.global.common_model.message.CommonMedia

/**
 * The signed-in member as the app keeps it, made by MemberEntity.toCommonMember.
 */
data class CommonMember(
    val photoCnt: Int? = null,
    val videoCnt: Int? = null,
    var memNo: Int? = null,
    val loginPlatform: String? = null,
    val userType: String? = null,
    val gender: String? = null,
    val nickName: String? = null,
    val name: String? = null,
    val age: Int? = null,
    val hp: String? = null,
    val activeStatus: String? = null,
    val statusDescription: String? = null,
    val residenceLocation: CommonResidenceLocation? = null,
    val media: List<CommonMedia> = emptyList()
)
