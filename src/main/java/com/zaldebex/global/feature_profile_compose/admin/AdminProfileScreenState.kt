/*
 * Screen state: load status, Idle by default, and the loaded member profile, null until loaded.
 */
package com.zaldebex.global.feature_profile_compose.admin

import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel

data class AdminProfileScreenState (
    val status: AdminProfileLoadStatus = AdminProfileLoadStatus.Idle,
    val data: OtherProfileMemberModel? = null
)
