/*
 * Marks the message whose msgNo equals messageNo as read, but only if the view model's ptrNo still
 * equals expectedPtrNo. The list is rebuilt on the default dispatcher while the mutex is held,
 * then written by reduce.
 */
package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import db.MessageChatSideEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LoadMessagesEffect(
    private val expectedPtrNo: Int,
    private val viewModel: MessageChatViewModel,
    private val store: SimpleSyntax<ChatRoomInfo, MessageChatSideEffect>,
    private val messageNo: Int,
) {
    suspend operator fun invoke() {
        // A mismatch throws IllegalArgumentException before the lock is taken.
        require(expectedPtrNo == viewModel.ptrNo)
        viewModel.mutex.withLock {
            val newList = withContext(viewModel.defaultDispatcher) {
                store.state.messages.map { msg ->
                    if (msg.msgNo == this@LoadMessagesEffect.messageNo) msg.copy(isRead = true) else msg
                }
            }
            store.reduce { state.copy(messages = newList) }
        }
    }
}
