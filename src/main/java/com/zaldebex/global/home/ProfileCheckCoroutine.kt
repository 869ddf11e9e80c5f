/*
 * Collects the view model's profile-check flow and passes each result to a ProfileCheckCollector
 * that shares this Orbit scope. It suspends until the flow completes.
 */
package com.zaldebex.global.home

import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class ProfileCheckCoroutine(
    private val viewModel: HomeViewModelV3,
    private val flowScope: SimpleSyntax<HomeUiState, Any>,
) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        viewModel.checkMyProfileUseCase.checkProfile().collect(ProfileCheckCollector(flowScope, viewModel))
    }
}
