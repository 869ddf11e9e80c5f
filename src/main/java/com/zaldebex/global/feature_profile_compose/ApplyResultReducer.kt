/*
 * Reducer that sets the LikesSection status and stores the given list and result.result as the
 * profile.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.core.model.core_profile_model.OtherProfileModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ApplyResultReducer(
    private val list: List<Any>,
    private val result: OtherProfileModel,
) {
    /**
     * Unlike ApplyConfirmReducer, this leaves likeData at its previous value.
     */
    fun reduceState(scope: SimpleContext<ProfileUiState>): ProfileUiState =
        scope.state.copy(
            status = ProfileLoadStatus.LikesSection,
            list = list,
            profileData = result.result,
        )
}
