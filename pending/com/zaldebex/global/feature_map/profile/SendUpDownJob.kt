/*
 * Sends a Down for the displayed profile, then resets state and, five seconds later, emits
 * ErrorAction or ProfileBinding depending on whether the response code is "1".
 */
package com.zaldebex.global.feature_map.profile

import app.core.context.AppConfig
import effect.AboutMeLikeScreen
import app.profile.screen.ErrorAction
import effect.ProfileBinding
import kotlinx.coroutines.delay

internal suspend fun sendUpDownJob(
    scope: FlowScope<MapProfileScreenState>,
    viewModel: MapProfileScreenViewModel
) {

    val state = scope.state

    // With no displayedProfile it emits AboutMeLikeScreen and makes no request.
    val profile = state.displayedProfile ?: run {
        emit(scope, AboutMeLikeScreen)
        return
    }

    // myInfo, member and gender must all be non-null, or the !! throws.
    val myGender = AppConfig.myInfo!!.member!!.gender!!

    // restoreDownNo goes out only when isPassedProfile is true; otherwise downNo is null.
    val result = viewModel.sendUpDownUseCase(
        myGender = myGender,
        otherMemNo = profile.memNo,
        otherGender = profile.gender,
        fmBFlag = "d",
        fmMFlag = "free",
        downNo = if (state.isPassedProfile) state.restoreDownNo else null,
        restoreType = "b"
    )

    if (result.code != "1") {

        reduce(scope, ResetStateReducerAlt)

        delay(5000)

        emit(scope, ErrorAction())
    } else {

        reduce(scope, ResetStateReducer)

        delay(5000)

        emit(scope, ProfileBinding)
    }
}
