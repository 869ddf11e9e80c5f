package com.zaldebex.global.feature_profile_compose

import app.profile2.ProfileBtnClickableStatus
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesModel

/**
 * Defaults describe an empty, non-shared profile, so isClickable starts true. It is fixed at
 * construction; copy() recomputes it from the new values.
 */
data class ProfileUiState(
    val memberStatus: Int? = null,
    val status: ProfileLoadStatus = ProfileLoadStatus.EMPTY,
    val list: List<*>? = null,
    val profileData: OtherProfileMemberModel? = null,
    val likeData: ReceiveLikesModel? = null,
    val btnClickable: ProfileBtnClickableStatus = ProfileBtnClickableStatus(),
    val fromProfileShare: Boolean = false,
    val profileShareCheckResult: Int? = null
) {
    // When opened from a shared profile, clickable only once the share check returned 1.
    val isClickable: Boolean =
        !fromProfileShare || profileShareCheckResult == 1

    // ProfileScreen shows the loading content until a profile is stored.
    val content: ProfileContentState
        get() = if (profileData == null) ProfileContentState.Loading else ProfileContentState.Success
}
