package com.zaldebex.global.core.model.core_home_model

import com.zaldebex.global.common_model.profile_v3.CommonMemberModel

/**
 * The member on a home card.
 */
data class MainProfileMemberModel(
    override val memNo: Int,
    override val gender: String,
    override val nickName: String,
    override val name: String?,
    override val age: Int,
    override val phoneNumber: String?,
    override val activeStatus: String?,
    override val statusDescription: String?,
    override val memLang: String,
    override val residenceLocation: MainProfileResidenceLocationModel,
    override val profile: MainProfileProfileModel,
    override val media: List<MainMediaModel>
) : CommonMemberModel
