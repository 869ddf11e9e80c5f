/*
 * Checks a send response with sendMessageCheckUseCase and routes the returned code to a subscribe
 * prompt, the caller's success callback, or a failure side effect.
 */
package com.zaldebex.global.ui.main.message.room

import app.loadstate.MessageRoomState
import messageroom.MessageRoomSideEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun MessageRoomViewModel.handleResponseCodeLambda(
    responseCode: Int,
    wrongCount: Int,
    onSuccess: () -> Unit,
    flowScope: SimpleSyntax<MessageRoomState, MessageRoomSideEffect>
) {
    val result = sendMessageCheckUseCase(responseCode, wrongCount)
    // A non-numeric code becomes 0 and posts Failed(0), while -106 opens the subscribe screen.
    when (val code = result.code.toIntOrNull() ?: 0) {
        -106 -> {
            flowScope.postSideEffect(MessageRoomSideEffect.OpenSubscribe("d"))
        }

        1 -> onSuccess()
        else -> {
            flowScope.postSideEffect(MessageRoomSideEffect.Failed(code))
        }
    }
}
