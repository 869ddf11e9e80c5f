/*
 * Sets ResultState.Loading on the view model's altStateLiveData when invoked, taking no input.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class LoadingEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.altStateLiveData.setValue(ResultState.Loading)
    }
}
