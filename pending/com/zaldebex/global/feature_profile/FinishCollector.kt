/*
 * Marks the profile flow finished by setting the view model's finishState to Finish.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class FinishCollector(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model.finishState.value = ResultState.Finish
    }
}
