/*
 * Suspend function object that sets the view model's stateLive, not finishLive, to
 * ResultState.Finish.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class SetFinishStateUpdater(private val model: MessageRoomViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        model.stateLive.value = ResultState.Finish
    }
}
