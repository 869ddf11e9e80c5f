/*
 * Takes each detected language code and runs a translation of the member's introduce text for it.
 * Replies go to IntroduceContentCollector and failures go to IntroduceErrorHandler.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import mvi.FlowScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import profile.content.ProfileContentIntroduces

class IntroduceLanguageCollector(
    private val viewModel: ProfileV2VieModel,
    private val introduce: ProfileContentIntroduces,
    private val member: OtherProfileMemberModel,
    private val scope: FlowScope
): FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null language becomes an empty string and a missing introduceNo becomes 0. Each emit
        // suspends until its translation flow completes.
        viewModel.getTranslateContentUseCase
            .translateContent(
                contentNo = introduce.introduceNo ?: 0,
                contentMemNo = member.memNo,
                contentLanguage = value ?: "",
                originalContent = introduce.introduceOriginal?: ""
            )
            .catch(IntroduceErrorHandler(scope)::invoke)
            .collect(IntroduceContentCollector(scope))
    }
}
