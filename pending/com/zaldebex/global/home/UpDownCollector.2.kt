/*
 * Turns one up/down reply into HomeUiState reduces and effects on the scope it was built with, and
 * isUp says which way the vote went. The outer code is checked first: "1" goes on to the result
 * code, and "0" is reported as an error code. Only result "1" changes state.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.UpDownModel
import id.BooleanEffect
import id.ErrorCodeEffect
import id.ErrorDialogEffect
import id.MatchSelectEffect
import ii.FlowScope
import ii.reduce
import ii.send
import kotlinx.coroutines.flow.FlowCollector

class UpDownCollector(
    private val scope: FlowScope<HomeUiState>,
    private val isUp: Boolean,
) : FlowCollector<UpDownModel> {

    /**
     * Codes other than "1" and "0" are ignored and emit nothing.
     */
    override suspend fun emit(value: UpDownModel) {
        when (value.code) {
            "1" -> {
                // resultCode is compared as a string, so a numeric 1 and a string "1" both take
                // the success branch.
                when (value.result.resultCode.toString()) {
                    "1" -> {
                        // Passed-profile data is cleared before the up/down branch, so
                        // ResetPassedOrDefault then sees isPassedProfile as it stands after this
                        // reduce.
                        if (scope.state.isPassedProfile) {
                            reduce(scope, ClearPassedFlags)
                        }

                        // A down vote snapshots the current profile as passed; an up vote only
                        // clears the default flag.
                        if (!isUp) {
                            reduce(scope, ResetPassedOrDefault)
                            // The down branch always sends false and the up branch sends isUp,
                            // which is true there, so the effect carries the vote direction.
                            send(scope, BooleanEffect(false))
                        } else {
                            reduce(scope, ClearDefaultProfileStatus)
                            send(scope, BooleanEffect(isUp))
                        }

                        // Dismiss is sent last, after the state reduces and the boolean effect.
                        send(scope, HomeScreenEvent.Dismiss)
                    }

                    "2" -> {
                        // Result "2" carries a match selection and also dismisses, with no state
                        // change.
                        send(scope, MatchSelectEffect(value.result.matchSlct))
                        send(scope, HomeScreenEvent.Dismiss)
                    }

                    "-3",
                    "-4",
                    "-5",
                        -> {
                        // These three result codes share one generic dialog instead of reporting
                        // the code.
                        send(scope, ErrorDialogEffect)
                    }

                    else -> {
                        // Example: resultCode -2 sends ErrorCodeEffect("-2"), while -3 goes to the
                        // shared dialog above.
                        send(scope, ErrorCodeEffect(value.result.resultCode.toString()))
                    }
                }
            }

            "0" -> {
                // Here the reported code is the outer "0", not resultCode.
                send(scope, ErrorCodeEffect(value.code))
            }
        }
    }
}
