/*
 * Clears the notice through ResetStateReducer without taking sendMutex, leaving every other state
 * field unchanged.
 */
package com.zaldebex.global.ui.main.message.room

import messageroom.ChatEvent
import messageroom.ContentKind
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun MessageRoomViewModel.resetStateCollectLambda(flowScope: SimpleSyntax<ContentKind, ChatEvent>) {
    flowScope.reduce(ResetStateReducer::reduce)
}
