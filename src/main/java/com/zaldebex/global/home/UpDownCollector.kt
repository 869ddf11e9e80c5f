package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.UpDownModel
import effect.ErrorCodeEffect
import effect.BooleanEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.postSideEffect as d
import org.orbitmvi.orbit.syntax.simple.reduce as e
import kotlinx.coroutines.flow.FlowCollector

internal class UpDownCollector(private val scope: b_2<HomeScreenV2State, Any>) :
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
                        // This runs on every successful result, after the optional first reset.
                        scope.e(ResetSecondFlagReducer())
                        // Any code other than "1" or "0" produces no state change and no effect.
                        scope.d(BooleanEffect(false))
                    } else scope.d(ErrorCodeEffect(it))
                }
            }

            "0" -> {
                scope.d(ErrorCodeEffect(value.code))
            }
        }
    }
}
