package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import app.loadstate.ChatRoomStatusDefaults
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Resets only status to the idle status (ChatRoomStatusDefaults.empty, IdleState); every other field is kept.
 */
object ClearErrorReducer : (SimpleContext<ChatRoomInfo>) -> ChatRoomInfo {
    override fun invoke(scope: SimpleContext<ChatRoomInfo>): ChatRoomInfo {
        return scope.state.copy(
            status = ChatRoomStatusDefaults.empty
        )
    }
}
