package com.zaldebex.global.home

import ii.b_2
import app.core.context.AppConfig

internal class MemberProfileCoroutine(
    private val scope: b_2<HomeScreenV2State, HomeScreenEvent>,
    private val vm: HomeViewModelV3
) {
    suspend operator fun invoke() {
        // Without a displayed profile nothing is sent.
        val model = scope.b().displayProfileData ?: return
        // Both values throw if the own member info is missing.
        val memNo = AppConfig.myInfo?.member?.memNo!!
        val gender = AppConfig.myInfo?.member?.gender!!
        // The down number is only sent for a passed profile.
        val downNo: String? = if (scope.b().isPassedProfile) scope.b().restoreDownNo
        else null
        vm.sendUpDownUseCase.fetchUpDown(
            memNo,
            gender,
            model.memNo,
            model.gender,
            "d",
            "free",
            downNo,
            "a"
        ).collect(UpDownCollector(scope))
    }
}
