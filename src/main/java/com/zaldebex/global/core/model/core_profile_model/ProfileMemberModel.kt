/*
 * Bundles a member's identity, status, language, residence, profile item and media list into one
 * immutable value implementing CommonMemberModel.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.common_model.profile_v3.CommonMemberModel

/**
 * Name, phone number, active status and status description may be null; every other field must be
 * supplied.
 */
data class ProfileMemberModel (
    override val memNo: Int,
    override val gender: String,
    override val nickName: String,
    override val name: String?,
    override val age: Int,
    override val phoneNumber: String?,
    override val activeStatus: String?,
    override val statusDescription: String?,
    override val memLang: String,
    override val residenceLocation: ProfileResidenceLocationModel,
    override val profile: ProfileItemModel,
    override val media: List<ProfileMediaModel>
) : CommonMemberModel
