package com.zaldebex.global.feature_edit_profile

import com.google.android.libraries.places.api.net.PlacesClient
import com.zaldebex.global.common_model.profile_v2.EditedProfileData
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMemberModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import com.zaldebex.global.common_model.profile_v2.PhotoVideoData
import com.zaldebex.global.common_model.profile_v2.ProfileType
import com.zaldebex.global.common_util.util.DetectLanguageState

/**
 *
 * @param status EditProfileStatus
 * @param result MyProfileMemberModel
 * @param error ErrorCase
 * @param doneClickable Boolean 완료버튼 활성화
 * @param prevModified ModifiedContent 이전 컨텐츠 설정 -> 변경사항 있는지 체크
 * @param photoVideoList List<PhotoVideoData> 사진, 비디오 리스트
 * @param voiceData VoiceResponse 리틀보이스 등록 데이터
 * @param editedProfileData EditedProfileData 편집된 프로필 데이터
 * @param isEmptyExplanState Boolean the media check failed on the last save
 * @param activateFieldList List<ProfileType> the required items still blank on the last save
 * @param enableState Boolean the last save found at least one introduction
 */
data class EditProfileState(
    val status: EditProfileStatus = EditProfileStatus.Idle,
    val result: MyProfileMemberModel? = null,
    val error: ErrorCase = ErrorCase(),
    val languageState: DetectLanguageState = DetectLanguageState.Default,
    val doneClickable: Boolean? = null,
    val prevModified: ModifiedContent = ModifiedContent(),
    val photoVideoList: List<PhotoVideoData> = emptyList(),
    var editedProfileData: EditedProfileData? = null,
    var savedDataForCompareModified: MyProfileMemberModel? = null,
    var placesClient: PlacesClient? = null,
    val voiceData: VoiceResponse? = null,
    val voiceTotalTime: Long = 0L,
    val isLoading: Boolean = false,
    val isEmptyExplanState: Boolean = false,
    val activateFieldList: List<ProfileType>? = null,
    val enableState: Boolean = false,
    val refreshProfile: Boolean = false,
    val introduceModel: MyProfileIntroduceModel? = null,
    val mediaIndex: Int? = null,
    val selectedMediaIndex: Int? = null
)
