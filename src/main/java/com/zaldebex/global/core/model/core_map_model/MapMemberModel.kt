package com.zaldebex.global.core.model.core_map_model

import com.zaldebex.global.common_model.profile_v3.CommonMemberModel

/**
 * The member whose profile opens from the map.
 */
data class MapMemberModel(
    override val memNo: Int,
    override val gender: String,
    override val nickName: String,
    override val name: String?,
    override val age: Int,
    override val phoneNumber: String?,
    override val activeStatus: String?,
    override val statusDescription: String?,
    override val memLang: String,
    override val residenceLocation: MapResidenceLocationModel,
    override val profile: MapProfileItemModel,
    override val media: List<MapMediaModel>
) : CommonMemberModel
