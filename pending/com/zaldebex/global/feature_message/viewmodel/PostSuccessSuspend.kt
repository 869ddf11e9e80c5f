/*
 * Publishes any given data, untyped, as a Success state on the model's sendLikeUseCase value.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.state.ResultState

class PostSuccessSuspend(private val model: MessageRoomViewModel) {
    suspend operator fun invoke(data: Any) {
        model.sendLikeUseCase.value = ResultState.Success(data = data)
    }
}
