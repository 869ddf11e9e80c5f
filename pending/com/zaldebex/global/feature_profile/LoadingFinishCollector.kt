/*
 * Ends a load by writing Finish into stateLive, not into loadingState.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class LoadingFinishCollector(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model.stateLive.value = ResultState.Finish
    }
}
