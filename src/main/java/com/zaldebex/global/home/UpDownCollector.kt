package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.UpDownModel
import effect.ErrorCodeEffect
import effect.BooleanEffect
import model.MatchSelection
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.postSideEffect as d
import org.orbitmvi.orbit.syntax.simple.reduce as e
import kotlinx.coroutines.flow.FlowCollector

internal class UpDownCollector(private val scope: b_2<HomeScreenV2State, Any>, private val isUp: Boolean = false) :
    FlowCollector<UpDownModel> {
    override suspend fun emit(value: UpDownModel) {
        when (value.code) {
            "1" -> {
                value.result.resultCode.toString().let {
                    if (it == "1") {
                        // passedProfileData is only cleared when the current profile is marked as
                        // passed.
                        if (scope.state.isPassedProfile) {
                            scope.e(ResetFirstFlagReducer())
                        }
                        // A down keeps the card it passed, so it can be restored.
                        if (!isUp) scope.e { state.copy(passedProfileData = state.data) }
                        // This runs on every successful result, after the optional first reset.
                        scope.e(ResetSecondFlagReducer())
                        scope.d(BooleanEffect(isUp))
                    } else if (it == "2") {
                        // Result "2" is a match: its selection goes to the screen.
                        scope.d(MatchSelection(value.result.matchSlct))
                    } else scope.d(ErrorCodeEffect(it))
                }
            }

            "0" -> {
                scope.d(ErrorCodeEffect(value.code))
            }
        }
    }
}
