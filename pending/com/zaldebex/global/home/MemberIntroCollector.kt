/*
 * Turns each emitted language code into a translation request for one profile introduction, then
 * passes the results to a nested collector that shares the same home UI scope.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import ii.FlowScope
import profile.content.ProfileContentIntroduces
import kotlinx.coroutines.flow.FlowCollector

/**
 * The introduction, member model and scope stay fixed for every emission.
 */
internal class MemberIntroCollector(
    private val viewModel: HomeViewModelV3,
    private val introduce: ProfileContentIntroduces,
    private val model: MainProfileMemberModel,
    private val scope: FlowScope<HomeUiState>,
) : FlowCollector<String?> {

    /**
     * Runs one translate request per emitted language; a null language becomes an empty string.
     */
    override suspend fun emit(value: String?) {
        // The upstream emit waits until this translate flow finishes collecting. A missing
        // introduceNo is sent as 0, and clienthash takes introduceOriginal, or an empty string if
        // it is missing.
        viewModel.getTranslateContentUseCase.translate(
            introduceNo = introduce.introduceNo ?: 0,
            startMemberNo = model.memNo,
            introduceLang = value.orEmpty(),
            clienthash = introduce.introduceOriginal ?: "",
        ).collect(NestedTranslateCollector(scope))
    }
}
