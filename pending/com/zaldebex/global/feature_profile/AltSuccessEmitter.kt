/*
 * Wraps any result, null included, in ResultState.Success and sets it on altStateLiveData.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class AltSuccessEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend fun invoke(result: Any?) {
        viewModel.altStateLiveData.setValue(ResultState.Success(result))
    }
}
