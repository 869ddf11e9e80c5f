/*
 * Sets the model's _fourthState to ResultState.Loading; no other state is touched.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowLoadingOnFourth(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model._fourthState.value = ResultState.Loading
    }
}
