/*
 * Publishes a caught throwable as an error state on the view model's stateLive.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ErrorCollector(private val model: ProfileViewModel) {
    suspend fun handleError(throwable: Throwable) {
        model.stateLive.value = ResultState.Error(throwable)
    }
}
