package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.profile_v2.SendBlockResponseData
import db.BlockFailedEffect
import db.BlockSucceededEffect
import mvi.FlowScope
import mvi.send
import kotlinx.coroutines.flow.first

// Sends the block request and reports its outcome as a side effect.
suspend fun SendBlockLambda(viewModel: MessageRoomViewModel, context: FlowScope){
    val useCase = viewModel.sendBlockUseCase
    // Only the first emitted response is read, then collection stops. currentMember must be
    // non-null, or the call throws before any request is sent.
    useCase.execute(
        ptrNo = viewModel.ptrNo,
        gender = context.state.currentMember!!.gender,
        type = "i",
        interviewNo = ""
    ).first().let { it: SendBlockResponseData ->
        if (it.isSuccess) {
            context.send(BlockSucceededEffect)
        } else {
            context.send(BlockFailedEffect)
        }
    }
}
