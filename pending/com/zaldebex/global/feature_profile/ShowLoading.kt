/*
 * Sets the model's _mainState to ResultState.Loading, replacing its previous value.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowLoading(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model._mainState.value = ResultState.Loading
    }
}
