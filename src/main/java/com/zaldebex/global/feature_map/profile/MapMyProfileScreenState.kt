package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel

// ─── States ────────────────────────────────────────────────────
data class MapMyProfileScreenState(
    val status: MapProfileStatus = MapProfileStatus.LoadingStatus,
    val data: MyProfileMemberModel? = null,
)
