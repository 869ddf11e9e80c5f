/*
 * Asks the view model's checkMemberStatusUseCase for the given member's status by memNo and
 * returns the RestApiData as received; any exception from the use case propagates to the caller.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.common_model.RestApiData
import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel

internal class FetchMemberCoroutine(
    private val viewModel: MapProfileScreenViewModel,
    private val member: ProfileMemberModel,
) {

    suspend operator fun invoke(): RestApiData {
        return viewModel.checkMemberStatusUseCase.checkMemberStatus(member.memNo)
    }
}
