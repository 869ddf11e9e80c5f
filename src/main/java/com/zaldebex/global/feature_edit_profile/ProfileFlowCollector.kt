/*
 * Turns each emitted MyProfileModel into edit-screen state in a single Orbit reduce. Responses
 * whose code is not "1" are dropped without touching state. Audio media is split off into
 * voiceData and its measured duration. The other media are sorted by orderNumber, mapped to
 * PhotoVideoData and preceded by empty slots for missing leading order numbers. The same result is
 * stored both as the current result and as the baseline for change comparison.
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.common_model.profile_v2.PhotoVideoData
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileMediaModel
import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileModel
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class ProfileFlowCollector(
    private val scope: SimpleSyntax<EditProfileState, Nothing>,
    private val viewModel: EditProfileViewModel
) : FlowCollector<MyProfileModel> {
    override suspend fun emit(value: MyProfileModel) {
        onProfileLoaded(value)
    }

    private suspend fun onProfileLoaded(model: MyProfileModel) {
        if (model.code != "1") return

        val media = model.result.media
        val realMediaList = media.filterNot { it.type == "audio" }

        // MediaList Index (= Order)에 따라 sorting 후 빈 아이템 필요할 시 ordering
        val minNum = realMediaList.minByOrNull { it.orderNumber }?.orderNumber ?: 1
        val emptyList = if (minNum != 1) {
            List(size = (minNum - 1)) {
                PhotoVideoData(viewType = "empty")
            }
        } else {
            listOf<PhotoVideoData>()
        }

        // 오디오 추출
        val audioRspModel = media.find { it.type == "audio" }

        scope.reduce {
            state.copy(
                status = EditProfileStatus.Success,
                result = model.result,
                photoVideoList = emptyList + realMediaList
                    .sortedWith { m, n ->
                        compareValues(m.orderNumber, n.orderNumber)
                    }
                    .flatMap(fun(rspMedia: MyProfileMediaModel): List<PhotoVideoData> {
                        return listOf(
                            PhotoVideoData(
                                mediaId = rspMedia.id.toString(),
                                imageUrl = rspMedia.url,
                                thumbnail = rspMedia.thumbnailUrl ?: "",
                                mediaType = rspMedia.type,
                                representativeYn = rspMedia.representativeYn!!,
                                viewType = "",
                                orderNumber = rspMedia.orderNumber,
                                isApiResponse = true
                            )
                        )
                    }),
                editedProfileData = viewModel.toEditedProfileData(model.result),
                savedDataForCompareModified = model.result, // profile 편집 데이터 비교를 위한 초기값 설정
                voiceData = audioRspModel?.let { mediaAudio ->
                    VoiceResponse(
                        promptCode = mediaAudio.promptCode!!,
                        url = mediaAudio.url,
                        type = mediaAudio.type,
                        prompt = mediaAudio.prompt!!
                    )
                },
                voiceTotalTime = audioRspModel
                    ?.let { viewModel.measureAudioDuration(it.url) } ?: 0L
            )
        }
    }
}
