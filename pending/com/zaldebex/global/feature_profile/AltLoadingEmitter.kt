/*
 * Sets ResultState.Loading on the view model's loadingStateLiveData when invoked, taking no input.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class AltLoadingEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadingStateLiveData.setValue(ResultState.Loading)
    }
}
