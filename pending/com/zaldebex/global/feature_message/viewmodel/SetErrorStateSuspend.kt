/*
 * Suspend function object that publishes the pair's throwable and attached data as an error state
 * on the view model's stateLive.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class SetErrorStateSuspend(
    private val model: MessageRoomViewModel
) : suspend (Pair<Throwable, Any?>) -> Unit {
    override suspend fun invoke(p1: Pair<Throwable, Any?>) {
        model.stateLive.value = ResultState.ErrorWithData(p1.first, p1.second)
    }
}
