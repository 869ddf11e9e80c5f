/*
 * Starts the block flow for the profile currently in state. It reads profileData from the scope
 * and returns without any call when that is null. Otherwise it collects the status check for its
 * memNo with CheckBlockCollector.
 */
package com.zaldebex.global.feature_profile_compose

import ii.FlowScope

class CheckBlockCoroutine(
    private val viewModel: ProfileV2VieModel,
    private val scope: FlowScope
) {
    suspend operator fun invoke() {
        val model = scope.state.profileData ?: return
        viewModel.checkBlockStatusUseCase(model.memNo)
            .collect(
                CheckBlockCollector(
                    viewModel = viewModel,
                    model = model,
                    scope = scope
                )
            )
    }
}
