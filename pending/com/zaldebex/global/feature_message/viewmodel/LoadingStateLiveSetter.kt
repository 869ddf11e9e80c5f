/*
 * Sets the view model's stateLive, not resultLive, to ResultState.Loading; no payload goes with
 * this state.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

internal class LoadingStateLiveSetter(
    private val model: MessageRoomViewModel
) {
    suspend operator fun invoke() {
        model.stateLive.setValue(ResultState.Loading)
    }
}
