/*
 * Picks the profile model on screen, then either translates one introduction and collects the
 * result into the screen scope, or collects PlayerState.observeLanguage into a
 * MemberIntroCollector.
 */
package com.zaldebex.global.home

import config.PlayerState
import ii.FlowScope
import profile.content.ProfileContentIntroduces

internal suspend fun introTranslateJob(
    scope: FlowScope<HomeUiState>,
    viewModel: HomeViewModelV3,
    introduce: ProfileContentIntroduces,
) {
    // When isPassedProfile is true the stored passed profile is used, otherwise the main data; a
    // null model means nothing runs.
    val model = if (!scope.state.isPassedProfile) {
        scope.state.data
    } else {
        scope.state.passedProfileData
    }

    if (model != null) {
        if (model.profile.introduceLanguage.isNotEmpty()) {
            PlayerState.setLanguage(model.profile.introduceLanguage)

            // Null introduction fields fall back to 0 and empty strings before the request is
            // sent.
            viewModel.getTranslateContentUseCase.translate(
                introduceNo = introduce.introduceNo ?: 0,
                startMemberNo = model.memNo,
                introduceLang = introduce.introduceLanguage ?: "",
                clienthash = introduce.introduceOriginal ?: "",
            ).collect(TranslateResultCollector(scope))
        } else {
            PlayerState.observeLanguage(model.profile.introduceLanguage).collect(
                MemberIntroCollector(
                    viewModel = viewModel,
                    introduce = introduce,
                    model = model,
                    scope = scope,
                )
            )
        }
    }
}
