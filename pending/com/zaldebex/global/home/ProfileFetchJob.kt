package com.zaldebex.global.home

import app.core.context.AppConfig
import ii.FlowScope

/**
 * Does nothing when no profile is displayed.
 */
internal suspend fun profileFetchJob(
    scope: FlowScope<HomeUiState>,
    viewModel: HomeViewModelV3,
    isUp: Boolean,
) {
    // Both "!!" calls throw if the current member info or its gender is missing.
    scope.state.displayProfileData?.let { data ->
        viewModel.sendUpDownUseCase.sendUpDown(
            fromNo = AppConfig.myInfo?.member?.memNo!!,
            fromGender = AppConfig.myInfo?.member?.gender!!,
            toNo = data.memNo,
            toGender = data.gender,
            bup = if (isUp) "u" else "d",
            type = "free",
            restoreDown = if (scope.state.isPassedProfile) scope.state.restoreDownNo else null,
            version = "a",
        ).collect(UpDownCollector(scope, isUp))
    }
}
