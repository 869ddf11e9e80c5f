/*
 * Suspend function object that sets the view model's finishLive to ResultState.Finish when
 * invoked.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class SetFinishStateSuspend(private val model: MessageRoomViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        model.finishLive.value = ResultState.Finish
    }
}
