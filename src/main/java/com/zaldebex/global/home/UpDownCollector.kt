/*
 * Applies each vote reply to the home screen. An accepted vote clears passed profile data, stores
 * the card on a down, resets loadedNextProfile and posts UpDownTaken. A match posts
 * MatchSelection, and other result codes post ErrorCodeEffect.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.UpDownModel
import effect.ErrorCodeEffect
import effect.UpDownTaken
import model.MatchSelection
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import kotlinx.coroutines.flow.FlowCollector

/**
 * isUp defaults to false, so a caller that omits it is handled as a down vote.
 */
internal class UpDownCollector(private val scope: SimpleSyntax<HomeScreenV2State, Any>, private val isUp: Boolean = false) :
    FlowCollector<UpDownModel> {
    override suspend fun emit(value: UpDownModel) {
        when (value.code) {
            "1" -> {
                // The result code is compared by its string form. For example, a numeric 2 becomes
                // "2" and takes the match branch.
                value.result.resultCode.toString().let {
                    if (it == "1") {
                        // On a passed profile the stored card is cleared first. A down then stores
                        // the current card again on the next line, so only an up leaves it
                        // cleared.
                        if (scope.state.isPassedProfile) {
                            scope.reduce(ResetFirstFlagReducer())
                        }
                        // A down keeps the card it passed, so it can be restored.
                        if (!isUp) scope.reduce { state.copy(passedProfileData = state.data) }
                        // Clearing loadedNextProfile comes before UpDownTaken is posted, so the
                        // screen sees the reset state when it reacts.
                        scope.reduce(ResetSecondFlagReducer())
                        scope.postSideEffect(UpDownTaken(isUp))
                    } else if (it == "2") {
                        // Result "2" is a match: its selection goes to the screen.
                        scope.postSideEffect(MatchSelection(value.result.matchSlct))
                    } else scope.postSideEffect(ErrorCodeEffect(it))
                }
            }

            "0" -> {
                // A top-level code of 0 is posted as an error. Any top-level code other than "1"
                // or "0" produces no state change and no effect.
                scope.postSideEffect(ErrorCodeEffect(value.code))
            }
        }
    }
}
