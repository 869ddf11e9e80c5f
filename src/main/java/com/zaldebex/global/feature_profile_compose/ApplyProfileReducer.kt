/*
 * Reducer that puts the view model's mediaList back into the state's list, leaving other fields
 * unchanged.
 */
package com.zaldebex.global.feature_profile_compose

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class ApplyProfileReducer(private val viewModel: ProfileV2VieModel) {
    fun reduceState(scope: SimpleContext<ProfileUiState>): ProfileUiState =
        scope.state.copy(list = viewModel.mediaList)
}
