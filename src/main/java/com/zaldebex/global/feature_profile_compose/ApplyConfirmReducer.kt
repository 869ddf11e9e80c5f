package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.core.model.core_profile_model.OtherProfileModel
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesConfirmModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/** Stores [list], the profile from [result] and the like data from [confirm] in the state. */
internal class ApplyConfirmReducer(
    private val list: List<Any>,
    private val result: OtherProfileModel,
    private val confirm: ReceiveLikesConfirmModel,
) {
    /**
     * status is set to LikesSection here too. Unlike ApplyResultReducer, this also overwrites
     * likeData with confirm.result. All other fields keep their previous values.
     */
    fun reduceState(scope: SimpleContext<ProfileUiState>): ProfileUiState =
        scope.state.copy(
            status = ProfileLoadStatus.LikesSection,
            list = list,
            profileData = result.result,
            likeData = confirm.result,
        )
}
