/*
 * Immutable state for the profile screen, which starts as loading with no profile data or
 * translation.
 */
package com.zaldebex.global.feature_message_profile_compose

import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel

data class MessageProfileScreenState(
    val status: ScreenStatus = ScreenStatus.LoadingStatus,
    val data: OtherProfileMemberModel? = null,
    val translationText: String? = null
)
