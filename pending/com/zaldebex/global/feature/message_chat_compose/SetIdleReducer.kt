package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import db.RepresentativeMedia
import mvi.ReduceScope

/**
 * Resets only status to RepresentativeMedia.Idle; every other field is copied unchanged.
 */
object SetIdleReducer : (ReduceScope<ChatRoomInfo>) -> ChatRoomInfo {
    override fun invoke(scope: ReduceScope<ChatRoomInfo>): ChatRoomInfo {
        return scope.state().copy(
            status = RepresentativeMedia.Idle
        )
    }
}
