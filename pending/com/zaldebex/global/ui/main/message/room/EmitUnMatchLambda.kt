/*
 * Posts the Unmatched side effect while holding sendMutex, so it waits until any other code
 * holding that lock finishes.
 */
package com.zaldebex.global.ui.main.message.room

import kotlinx.coroutines.sync.withLock
import messageroom.ChatEvent
import messageroom.ContentKind
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun MessageRoomViewModel.emitUnMatchLambda(flowScope: SimpleSyntax<ContentKind, ChatEvent>) {
    sendMutex.withLock {
        flowScope.postSideEffect(ChatEvent.Unmatched)
    }
}
