/*
 * Drops every message whose msgEtc carries the given loadingId from the chat state. The filter and
 * the state write both happen under the view model's mutex, so they cannot interleave with
 * LoadMessagesAction.
 */
package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import mvi.FlowScope
import mvi.reduce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class RemoveLoadingMessageAction(
    private val vm: MessageChatViewModel,
    private val flow: FlowScope<ChatRoomInfo>,
    private val loadingId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        vm.mutex.withLock {
            val filterList = flow.value().messages.filter { message ->
                val etc = message.msgEtc
                // A message with null msgEtc yields a null here, which never equals the non-null
                // loadingId, so it is always kept.
                etc?.loadingId != loadingId
            }

            flow.reduce {
                state().copy(
                    messages = filterList,
                )
            }
        }
    }
}
