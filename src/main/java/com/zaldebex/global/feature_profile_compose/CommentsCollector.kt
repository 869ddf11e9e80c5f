/*
 * Takes a detected language code, requests a translation of the like contents in the screen state,
 * and hands each result to TranslateLikeCollector.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesModel
import kotlinx.coroutines.flow.FlowCollector
import mvi.FlowScope

class CommentsCollector(
    private val model: ProfileV2VieModel,
    private val likeData: ReceiveLikesModel,
    private val scope: FlowScope
) : FlowCollector<String?> {

    /**
     * Member number and like contents are read from scope.state, which must be a ProfileUiState
     * with non-null profileData and likeData, or this throws. A null language becomes
     * InitialConstants.defaultLanguage.
     */
    override suspend fun emit(value: String?) {
        model.getTranslateLikeContsUseCase
                                .translateLikeContents(
                                    (scope.state as ProfileUiState).profileData!!.memNo,
                                    (scope.state as ProfileUiState).likeData!!.likeConts,
                                    value ?: InitialConstants.defaultLanguage
                                )
                                .collect(
                                    TranslateLikeCollector(scope)
                                )
    }
}
