/*
 * Sends an up or down vote on the profile held in the scope's state and turns the reply into one
 * result event for that scope.
 */
package com.zaldebex.global.feature_profile_compose

import app.core.context.AppConfig
import updown.BlockedResult
import app.profile2.FailResult
import updown.MatchedResult
import updown.UpdatedResult
import mvi.FlowScope
import mvi.send

class HandleSendUpDownResult(private val flowScope: FlowScope,
                             private val viewModel: ProfileV2VieModel,
                             private val isUp: Boolean) {
    suspend fun handle() {
        val memberData = (flowScope.state as ProfileUiState).profileData
        // Without a loaded profile, a FailResult is sent and the use case is never called.
        if (memberData == null) {
            send(flowScope, FailResult())
            return
        }


        val result = viewModel.sendUpDownUseCase.sendUpDown(
            memSex = AppConfig.myInfo?.member?.gender!!,
            ptrMemNo = memberData.memNo,
            ptrMemSex = memberData.gender,
            procSlct = if (isUp) "u" else "d",
            itemUseSlct = "free",
            restoreDownNo = null,
            pageSlct = "a"
        )

        // Only outer code "1" sends an event, and resultCode picks which one: an inner -4 sends
        // BlockedResult, while an unlisted inner 0 sends FailResult carrying "1". Any other outer
        // code sends nothing.
        when (result.code) {
            "1" -> when (result.result.resultCode.toString()) {
                "1" -> send(flowScope, UpdatedResult(isUp))
                "2" -> send(flowScope, MatchedResult(result.result.matchSlct))
                "-3", "-4", "-5" -> send(flowScope, BlockedResult)
                else -> send(flowScope, FailResult(result.code))
            }
            // code "0" needs no follow-up event
            "0" -> {}
        }
    }
}
