/*
 * Holds one immutable snapshot of the home screen: lists, shown and passed profiles, permission,
 * loading, notification and error values. Every field has a default, so a bare constructor gives
 * an idle, empty state, and updates come from copy(). Body getters are recomputed on each read and
 * are left out of equals, hashCode, toString and copy.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import ui.LikeButtonsClickable
import com.zaldebex.global.core.model.core_profile_model.TranslateContentModel

/**
 * The body's displayProfileData returns data until isPassedProfile is true, then
 * passedProfileData, even when that is null.
 */
data class HomeScreenV2State(
    val list: List<Any>? = null,
    val data: MainProfileMemberModel? = null,
    val hasLocationPermission: Boolean? = null,

    val isRefresh: Boolean = false,
    val btnClickable: LikeButtonsClickable = LikeButtonsClickable(),

    val status: HomeScreenV2Status = HomeScreenV2Status.Idle,
    val profileStatus: ResidenceLocation = ResidenceLocation.None,

    val mainList: List<Any>? = null,
    val profileData: MainProfileMemberModel? = null,
    val passedProfileData: MainProfileMemberModel? = null,
    val isPassedProfile: Boolean = false,
    val restoreDownNo: Int? = null,
    val restoreDownDone: Boolean = false,
    val loadedNextProfile: Boolean = false,
    val isSelectedHome: Boolean = false, // 홈 탭이 선택되었는지 여부
    val errorMessage: UiMessage? = null,
    val errorCode: String? = null,
    val selectedProfile: MainProfileMemberModel? = null,
    val isLoading: Boolean = false,
    val isProfileLoaded: Boolean = false,
    val hasMyProfile: Boolean = false,
    val introduce: TranslateContentModel? = null,
    val translatedComment: String? = null,
    val isMediaNotify: Boolean = false,
    val isCommentNotify: Boolean = false,
    val isFreeLike: Boolean = false,
    val memberStatus: String? = null,
    val isPlayServicesUnavailable: Boolean = false,
    val isVisible: Boolean = false,
    val error: Throwable? = null,
    val statusMsg: String? = null,
) {
    // 계산용 엑세서
    val displayProfileData: MainProfileMemberModel?
        get() = if (isPassedProfile.not()) data else passedProfileData
    /**
     * Null when list is null or empty, or its first item is not an Int: listOf(3, "a") gives 3,
     * listOf("a", 3) gives null.
     */
    val firstItem: Int?
        get() = list?.firstOrNull() as? Int

    /**
     * True only for Unset; the default None gives false.
     */
    val hasDefaultProfileStatus: Boolean
        get() = profileStatus == ResidenceLocation.Unset
}

/** The same home state under the name its reducers and collectors use. */
typealias HomeUiState = HomeScreenV2State
