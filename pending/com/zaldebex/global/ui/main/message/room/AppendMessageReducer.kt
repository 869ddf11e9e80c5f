/*
 * Builds the next ContentKind state from a send result by storing the message and clearing
 * isLoading; an ErrorMessage also increments the state count and the view model's unReadCount.
 */
package com.zaldebex.global.ui.main.message.room

import chat.MessageSendChatState
import chat.UiMessage
import messageroom.ContentKind
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal fun SimpleContext<ContentKind>.appendMessageReduce(messageState: MessageSendChatState, viewModel: MessageRoomViewModel) =
    run {
        when (messageState.uiMessage) {
            UiMessage.ErrorMessage -> {
                // Only the copied state gets this value, for example a count of 2 becomes 3.
                val count = state.count + 1
                viewModel.unReadCount += 1
                state.copy(
                    count = count,
                    message = messageState,
                    isLoading = false
                )
            }

            else -> {
                state.copy(
                    message = messageState,
                    isLoading = false
                )
            }
        }
    }
