/*
 * Asks unMatchUseCase for the outcome for ptrNo and posts Success or Failure based on isSuccess;
 * unlike its siblings it takes no sendMutex lock.
 */
package com.zaldebex.global.ui.main.message.room

import messageroom.ChatEvent
import messageroom.ContentKind
import messageroom.Failure
import messageroom.Success
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun MessageRoomViewModel.ptrResultLambda(flowScope: SimpleSyntax<ContentKind, ChatEvent>) {
    val ptrResultInfo = unMatchUseCase.getResult(ptrNo)
    if(ptrResultInfo.isSuccess)
        flowScope.postSideEffect(Success)
    else
        flowScope.postSideEffect(Failure)
}
