/*
 * Sets the view model's result holder to an error state that carries extra data.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class ErrorStateUpdater(private val viewModel: MessageRoomViewModel) {

    fun update(pair: Pair<*, *>) {
        // pair.first must be a Throwable, or the cast throws.
        viewModel.getResultLive().value =  ResultState.ErrorWithData(pair.first as Throwable,pair.second)
    }
}
