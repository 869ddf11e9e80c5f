/*
 * Reacts to each block-status check result by sending a block request for the profile's member and
 * routing its response to one of two collectors. Results "x" and "p" send type "i", handled by
 * SendBlockInsCollector. Every other non-null result sends type "d", handled by
 * SendBlockDislikeCollector.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.common_model.profile_v2.CheckBlockResponseData
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import ii.FlowScope
import kotlinx.coroutines.flow.FlowCollector

class CheckBlockCollector(
    private val viewModel: ProfileV2VieModel,
    private val model: OtherProfileMemberModel,
    private val scope: FlowScope
) : FlowCollector<CheckBlockResponseData> {
    override suspend fun emit(value: CheckBlockResponseData) {
        // Nothing is sent when the check returns no result
        when(value.result ?: return) {
            "x", "p" -> {
                // The inner collect suspends this emit until the block flow completes, so the
                // check flow cannot deliver another value before then.
                viewModel.sendBlockUseCaseV3.blockMember(model.memNo, model.gender, "i", "").collect(
                    SendBlockInsCollector(scope)
                )
            }

            else -> {
                viewModel.sendBlockUseCaseV3.blockMember(model.memNo, model.gender, "d", "").collect(
                    SendBlockDislikeCollector(scope)
                )
            }
        }
    }

}
