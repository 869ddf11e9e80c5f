/*
 * Applies a new send-state message to the screen state through appendMessageReduce inside an Orbit
 * reduce, holding sendMutex so it cannot interleave with other code holding that lock.
 */
package com.zaldebex.global.ui.main.message.room

import chat.MessageSendChatState
import kotlinx.coroutines.sync.withLock
import messageroom.ChatEvent
import messageroom.ContentKind
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun MessageRoomViewModel.appendMessageLambda(
    flowScope: SimpleSyntax<ContentKind, ChatEvent>,
    messageState: MessageSendChatState
) {
    sendMutex.withLock {
        flowScope.reduce { appendMessageReduce(messageState, this@appendMessageLambda) }
    }
}
