/*
 * Sets ResultState.Loading on primaryStateLiveData when the isPrimary flag is true, otherwise on
 * secondaryStateLiveData. The target never changes after construction.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class LoadingUpdate(
    private val isPrimary: Boolean,
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        val state = ResultState.Loading
        if (isPrimary) {
            viewModel.primaryStateLiveData.setValue(state)
        } else {
            viewModel.secondaryStateLiveData.setValue(state)
        }
    }
}
