/*
 * Wraps any result value in a Success state and publishes it on stateLive.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class SuccessCollector(private val model: ProfileViewModel) {
    suspend operator fun invoke(value: Any) {
        model.stateLive.value = ResultState.Success(value)
    }
}
