/*
 * Orbit reducer for a sent message that returns a copy of the room state with sendMessageCount
 * raised by one, the given sendChatState stored and recommended messages hidden.
 */
package com.zaldebex.global.ui.main.message.room

import app.choice.MessageSendChatState
import app.loadstate.MessageRoomState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class MessageCountReducer(
    private val model: MessageRoomViewModel,
    private val sendChatState: MessageSendChatState,
) : (SimpleContext<MessageRoomState>) -> MessageRoomState {
    internal fun reduceState(
        scope: SimpleContext<MessageRoomState>
    ): MessageRoomState {
        val sendMessageCount = scope.state.sendMessageCount + 1
        // Changes the view model directly on every call, outside the returned state copy.
        model.unreadCount += 1
        return scope.state.copy(
            sendMessageCount = sendMessageCount,
            sendChatState = sendChatState,
            showRecommendMessages = false,
        )
    }

    override fun invoke(scope: SimpleContext<MessageRoomState>): MessageRoomState = reduceState(scope)
}
