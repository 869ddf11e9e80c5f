/*
 * Sets the model's _thirdState to ResultState.Loading; no other state is touched.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowLoadingOnThird(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model._thirdState.value = ResultState.Loading
    }
}
