/*
 * Sets _mainState to ResultState.Success of a Pair: the invoke argument first, the constructor's
 * rresponse second.
 */
package com.zaldebex.global.feature_profile

import com.zaldebex.global.common_model.state.ResultState

class ShowSuccessPair(
    private val rresponse: Any,
    private val model: ProfileViewModel
) {
    suspend operator fun invoke(response: Any) {
        model._mainState.value = ResultState.Success(Pair(response, rresponse))
    }
}
