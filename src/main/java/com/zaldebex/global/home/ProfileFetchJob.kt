/*
 * Sends an up or down request for the displayed profile through sendUpDownUseCase and collects the
 * reply with UpDownCollector; nothing happens when no profile is displayed.
 */
package com.zaldebex.global.home

import app.core.context.AppConfig
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun profileFetchJob(
    scope: SimpleSyntax<HomeUiState, Any>,
    viewModel: HomeViewModelV3,
    isUp: Boolean,
) {
    // isUp true sends procSlct "u" and false sends "d"; restoreDownNo is passed only in
    // passed-profile mode.
    scope.state.displayProfileData?.let { data ->
        viewModel.sendUpDownUseCase.sendUpDown(
            memNo = AppConfig.myInfo?.member?.memNo!!,
            memSex = AppConfig.myInfo?.member?.gender!!,
            ptrMemNo = data.memNo,
            ptrMemSex = data.gender,
            procSlct = if (isUp) "u" else "d",
            itemUseSlct = "free",
            restoreDownNo = if (scope.state.isPassedProfile) scope.state.restoreDownNo else null,
            pageSlct = "a",
        ).collect(UpDownCollector(scope, isUp))
    }
}
