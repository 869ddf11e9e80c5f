/*
 * Wraps any result, null included, in ResultState.Success and sets it on primaryStateLiveData when
 * isPrimary is true, otherwise on secondaryStateLiveData.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ConditionalSuccessEmitter(
    private val isPrimary: Boolean,
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke(result: Any?) {
        val state = ResultState.Success(result)
        if (isPrimary) {
            viewModel.primaryStateLiveData.setValue(state)
        } else {
            viewModel.secondaryStateLiveData.setValue(state)
        }
    }
}
