/*
 * Takes the partner number from the view model and the gender from the current state's target,
 * calls blockMember, and acts only on the first emitted response.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.profile_v2.SendBlockResponseData
import messageroom.MessageRoomSideEffect.BlockFailed
import messageroom.MessageRoomSideEffect.BlockSucceeded
import app.loadstate.MessageRoomState
import mvi.FlowScope
import mvi.send
import kotlinx.coroutines.flow.first

// Sends the block request and reports its outcome as a side effect.
suspend fun SendBlockLambda(viewModel: MessageRoomViewModel, context: FlowScope){
    val useCase = viewModel.sendBlockUseCaseV3
    // context.state must be a MessageRoomState with a non-null target; otherwise the cast or !!
    // throws before blockMember is called.
    useCase.blockMember(
        ptrMemNo = viewModel.getPtrNo(),
        ptrMemSex = (context.state as MessageRoomState).target!!.gender,
        procSlct = "i",
        forceReason = ""
    ).first().let { it: SendBlockResponseData ->
        if (it.isSuccess) {
            send(context, BlockSucceeded)
        } else {
            send(context, BlockFailed)
        }
    }
}
