/*
 * Sets the view model's loadingState to Loading when invoked.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class LoadingCollector(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model.loadingState.value = ResultState.Loading
    }
}
