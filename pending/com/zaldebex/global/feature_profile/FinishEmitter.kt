/*
 * Sets ResultState.Finish on the view model's profileStateLiveData when invoked, taking no input.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class FinishEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.profileStateLiveData.setValue(ResultState.Finish)
    }
}
