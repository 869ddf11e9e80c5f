/*
 * Wraps a given throwable in ResultState.Error and sets it on the view model's
 * profileStateLiveData.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ErrorEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeWithError(error: Throwable) {
        viewModel.profileStateLiveData.setValue(ResultState.Error(error))
    }
}
