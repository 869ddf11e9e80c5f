/*
 * Puts the model's sendLikeUseCase state into Loading, replacing any earlier Success or Error
 * value.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class PostLoadingSuspend(private val model: MessageRoomViewModel) {
    suspend operator fun invoke() {
        model.sendLikeUseCase.value = ResultState.Loading
    }
}
