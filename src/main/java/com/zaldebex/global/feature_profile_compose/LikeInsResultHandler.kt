/*
 * Turns each like response into UI events and state changes. Top-level codes "1" and "-11" count
 * as accepted and are dispatched on result.resultCode. Any other code shows an error and
 * re-enables the buttons through CodeErrorReducer. The showConfirm flag, fixed at construction,
 * makes result codes 1 and 2 send LikeConfirmed instead of their own event.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.core.model.core_like_model.LikeInsModel
import ii.FlowScope
import ii.reduce
import ii.sendEvent
import app.profile2.LikeConfirmed
import app.profile2.LikeDone
import app.profile2.LikeLimitReached
import app.profile2.LikeSent
import app.profile2.MatchSelected
import kotlinx.coroutines.flow.FlowCollector

class LikeInsResultHandler(private val scope: FlowScope, private val showConfirm: Boolean) :
    FlowCollector<LikeInsModel> {
    override suspend fun emit(value: LikeInsModel) {
        // toString lets the comparison below work whatever type code has; for example, the number
        // -11 becomes "-11".
        val code = value.code.toString()
        if (code == "1"|| code=="-11") {
            when (value.result.resultCode) {
                -4 -> {
                    // The event is sent before the reducer runs, so LikeLimitReached goes out
                    // before the buttons become clickable again.
                    scope.sendEvent(LikeLimitReached)
                    scope.reduce(LikeLimitReachedReducer)
                }

                -3 -> {
                    scope.reduce(ResultCodeMinus3Reducer)
                }

                0 -> {
                    scope.sendEvent(LikeDone)
                }

                1 -> {
                    if (showConfirm) {
                        scope.sendEvent(LikeConfirmed)
                    } else {
                        scope.sendEvent(LikeSent)
                    }
                }

                2 -> {
                    if (showConfirm) {
                        scope.sendEvent(LikeConfirmed)
                    } else {
                        // Only this path reads matchSlct; with showConfirm true the value is not
                        // used.
                        scope.sendEvent(MatchSelected(value.result.matchSlct))
                    }
                }

                else -> {
                    // Any result code not listed, such as -1 or 3, puts that code in the error
                    // text and then re-enables both buttons through MatchErrorReducer.
                    scope.sendEvent(ProfileEvent.ShowError("Match Error code: ${value.result.resultCode}"))
                    scope.reduce(MatchErrorReducer)
                }
            }
        } else {
            scope.sendEvent(ProfileEvent.ShowError("code Error: ${value.result.resultCode}"))
            scope.reduce(CodeErrorReducer)
        }
    }

}
