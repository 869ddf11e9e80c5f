/*
 * Wraps a given throwable in ResultState.Error and sets it on the view model's altStateLiveData.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class AltErrorEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeWithError(error: Throwable) {
        viewModel.altStateLiveData.setValue(ResultState.Error(error))
    }
}
