/*
 * Sets the view model's resultLive to ResultState.Loading; the call takes no arguments and
 * attaches no payload.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

internal class LoadingResultLiveSetter(
    private val model: MessageRoomViewModel
) {
    suspend operator fun invoke() {
        model.resultLive.setValue(ResultState.Loading)
    }
}
