/*
 * Replaces the model's _mainState value with ResultState.Error wrapping the exception passed in.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowErrorOnMain(private val model: ProfileViewModel) {
    suspend operator fun invoke(exception: Throwable) {
        model._mainState.value = ResultState.Error(exception)
    }
}
