package com.zaldebex.global.ui.main.message.room

import messageroom.ChatEvent
import messageroom.ContentKind
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun MessageRoomViewModel.handleResponseCodeLambda(
    responseCode: Int,
    wrongCount: Int,
    onSuccess: () -> Unit,
    flowScope: SimpleSyntax<ContentKind, ChatEvent>
) {
    val result = sendMessageCheckUseCase.check(responseCode, wrongCount)
    // A code that is not a number falls back to 0, which reaches the error branch.
    when (val code = result.code.toIntOrNull() ?: 0) {
        -106 -> {
            flowScope.postSideEffect(ChatEvent.Notice("d"))
        }

        1 -> onSuccess()
        else -> {
            // Any code other than -106 or 1, including 0, is posted as an error.
            flowScope.postSideEffect(ChatEvent.Error(code))
        }
    }
}
