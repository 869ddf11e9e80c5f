package com.zaldebex.global.feature_map.profile

import app.profile.screen.ButtonClickState
import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel

data class MapProfileScreenState(
    val status: ProfileState = ProfileState.Loading,
    val profileStatus: ProfileNone = ProfileNone.NoneProfileImpl.INSTANCE,
    val list: List<ProfileMemberModel> = emptyList(),
    val data: ProfileMemberModel? = null,
    val translatedText: String = "",
    val passedProfileData: ProfileMemberModel? = null,
    val isPassedProfile: Boolean = false,
    val restoreMemNo: Int? = null,
    val restoreDownNo: Int? = null,
    val isLoadNextProfile: Boolean = false,
    val btnClickable: ButtonClickState = ButtonClickState(),
    val isSendLikeFree: Boolean = false,
    val currentDeletePosition: Int? = null,
    val feedMap: Map<Int, ProfileMemberModel> = emptyMap(),
    val matchSlct: Boolean = false,
    val isLoaded: Boolean = false,
    val isToastMatchMessage: Int = 0,
    val isShowedFreeChDialog: Boolean = false,
    val isShowedFreeEnterChDialog: Boolean = false,
    val isShowMatchSignDialog: Boolean = false,
    val confirmSetting: ConfirmSetting = ConfirmSetting()
) {
    /**
     * Skips the first entry of list; an empty list yields an empty list rather than failing.
     */
    val listWithoutFirst: List<ProfileMemberModel>
        get() = if (list.isEmpty()) emptyList() else list.drop(1)

    /**
     * When isPassedProfile is true this shows passedProfileData, otherwise data; either can be
     * null, so callers must handle a null profile.
     */
    val displayedProfile: ProfileMemberModel? get() = if (isPassedProfile.not()) data else passedProfileData

    /** The member the screen's actions act on: the shown one. */
    val selectedProfile: ProfileMemberModel? get() = displayedProfile

    /** The queue's current member, whether or not a restored one is shown over it. */
    val currentProfile: ProfileMemberModel? get() = data

    /** A passed member brought back by restore is shown. */
    val isRestored: Boolean get() = isPassedProfile
}
