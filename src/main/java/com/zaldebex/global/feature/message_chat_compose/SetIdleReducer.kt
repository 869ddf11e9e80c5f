package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import app.loadstate.RepresentativeMedia
import org.orbitmvi.orbit.syntax.simple.SimpleContext as ReduceScope

/**
 * Resets only status to the idle status (RepresentativeMedia.empty, IdleState); every other field is copied unchanged.
 */
object SetIdleReducer : (ReduceScope<ChatRoomInfo>) -> ChatRoomInfo {
    override fun invoke(scope: ReduceScope<ChatRoomInfo>): ChatRoomInfo {
        return scope.state.copy(
            status = RepresentativeMedia.empty
        )
    }
}
