/*
 * Wraps any result, null included, in ResultState.Success and sets it on profileStateLiveData.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class SuccessEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke(result: Any?) {
        viewModel.profileStateLiveData.setValue(ResultState.Success(result))
    }
}
