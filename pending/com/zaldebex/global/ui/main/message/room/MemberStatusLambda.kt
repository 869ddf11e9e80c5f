/*
 * Looks up the partner's info under sendMutex, then either marks the partner active in AppConfig
 * or reports the status code as an Error event.
 */
package com.zaldebex.global.ui.main.message.room

import app.core.context.AppConfig
import kotlinx.coroutines.sync.withLock
import messageroom.ChatEvent
import messageroom.ContentKind
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun MessageRoomViewModel.memberStatusLambda(flowScope: SimpleSyntax<ContentKind, ChatEvent>) {
    sendMutex.withLock {
        val it = ptrInfoUseCase.getPtrInfo(ptrNo)
        // A missing result or member counts as status 0, which posts Error(0).
        val status = it.result?.member?.statusDescription?.toInt() ?: 0
        if(status == 1)
            AppConfig.markActivePartner(ptrNo)
        else
            flowScope.postSideEffect(ChatEvent.Error(status))
    }
}
