package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import db.HomeUiState
import mvi.ReduceScope

/**
 * Resets only status to HomeUiState.Idle; messages, member and ptrNo are kept.
 */
object ClearErrorReducer : (ReduceScope<ChatRoomInfo>) -> ChatRoomInfo {
    override fun invoke(scope: ReduceScope<ChatRoomInfo>): ChatRoomInfo {
        return scope.state().copy(
            status = HomeUiState.Idle
        )
    }
}
