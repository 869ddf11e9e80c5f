/*
 * Runs a restore-down request for the passed profile and reacts to its result code. On success it
 * records the restore in state and posts refresh and idle effects; otherwise it posts one side
 * effect chosen by the code.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.profile.screen.ErrorAction
import app.profile.screen.HideAction
import app.profile.screen.RefreshAction
import app.profile.screen.ShowAction
import app.profile.screen.StringAction

internal class MapProfileRestoreAction(
    private val flowScope: SimpleSyntax<MapProfileScreenState, MapProfileSideEffect>,
    private val viewModel: MapProfileScreenViewModel
) {
    suspend operator fun invoke() {
        // With no passed profile data, nothing is requested and no effect is posted.
        val passedProfileData = flowScope.state.passedProfileData ?: return
        // Suspends until the use case returns; an exception it throws propagates to the caller.
        val restoreDownModel = viewModel.restoreDownUseCase.restoreDownItem(passedProfileData.memNo, passedProfileData.gender, "b")

        // Codes are compared as strings, so any other code, for example "5", posts
        // StringAction("0").
        when (restoreDownModel.code) {
            "1" -> {
                // The reduce finishes before RefreshAction is posted, so the state already holds
                // restoreMemNo and restoreDownNo by then.
                flowScope.reduce(MapProfileRestoreReducer(passedProfileData, restoreDownModel))
                flowScope.postSideEffect(RefreshAction.INSTANCE)
                flowScope.postSideEffect(TranslationState.Idle)
            }

            "0" -> flowScope.postSideEffect(ErrorAction())

            "-2" -> flowScope.postSideEffect(ShowAction.INSTANCE)

            "-3" -> flowScope.postSideEffect(HideAction.INSTANCE)

            else -> flowScope.postSideEffect(StringAction("0"))
        }
        // Adds to a copy of the list only; the state itself is not changed.
        flowScope.state.list.toMutableList().add(0, passedProfileData)
    }
}
