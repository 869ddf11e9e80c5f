/*
 * Marks the view model's result holder as finished by assigning ResultState.Finish.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class FinishStateUpdater(private val viewModel: MessageRoomViewModel) {

    fun update() {
        viewModel.getResultLive().value = ResultState.Finish
    }

}
