/*
 * Sends a down vote, with fixed type arguments, from the signed-in member about the displayed
 * profile. Each reply goes to UpDownCollector, which updates state and posts effects.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import app.core.context.AppConfig

internal class MemberProfileCoroutine(
    private val scope: SimpleSyntax<HomeScreenV2State, Any>,
    private val vm: HomeViewModelV3
) {
    suspend operator fun invoke() {
        // If no profile is displayed, nothing is sent.
        val model = scope.state.displayProfileData ?: return
        // Both member fields are forced non-null, so missing member info throws here before any
        // request is made.
        val memNo = AppConfig.myInfo?.member?.memNo!!
        val gender = AppConfig.myInfo?.member?.gender!!
        // The down number is only sent for a passed profile.
        val downNo: Int? = if (scope.state.isPassedProfile) scope.state.restoreDownNo
        else null
        vm.sendUpDownUseCase.sendUpDown(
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
