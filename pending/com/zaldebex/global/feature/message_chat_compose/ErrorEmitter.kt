/*
 * Puts the chat room status back to idle through SetIdleReducer, then emits an ErrorEffect that
 * carries the stored Throwable.
 */
package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import db.ErrorEffect
import mvi.FlowScope
import mvi.emit
import mvi.reduce

class ErrorEmitter(
    private val error: Throwable
) {
    suspend fun collectEffect(flow: FlowScope<ChatRoomInfo>) {
        flow.reduce(SetIdleReducer)
        flow.emit(
            effect = ErrorEffect(error)
        )
    }
}
