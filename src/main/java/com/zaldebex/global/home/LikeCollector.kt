/*
 * Receives each like response from the request flow and turns it into side effects and state
 * changes. A response is first screened by its top-level code, and a failing one posts an error
 * and sets the button flags true. Otherwise the nested resultCode picks one branch, where each
 * branch posts events and some also reduce state.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_like_model.LikeInsModel
import kotlinx.coroutines.flow.FlowCollector
import model.LikeDone
import model.MatchSelection
import model.LikeTaken
import model.RepresentativeMedia
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

internal class LikeCollector(
    private val flow: SimpleSyntax<HomeUiState, Any>,
) : FlowCollector<LikeInsModel> {
    override suspend fun emit(value: LikeInsModel) = handleLikeModel(value)

    private suspend fun handleLikeModel(model: LikeInsModel) {
        // Only codes "1" and "-11" carry a result worth inspecting
        if (model.code.toString() != "1" && model.code.toString() != "-11") {
            // The code is compared as text, so a code of 1 passes the check while a code of 0 ends
            // handling at this point.
            flow.postSideEffect(HomeScreenEvent.Error("code Error: ${model.code}"))
            flow.reduce(SetLikeFlagsTrueOnCodeError)
            return
        }

        // For example, -3 posts a "Fail Free Exhausted" error and sets the button flags, while 0
        // only posts LikeTaken and leaves the state unchanged.
        when (model.result.resultCode) {
            -4 -> {
                flow.postSideEffect(RepresentativeMedia)
                flow.reduce(SetLikeFlagsTrueOnRepresentativeMedia)
            }

            -3 -> {
                flow.postSideEffect(HomeScreenEvent.Error("Fail Free Exhausted"))
                flow.reduce(SetLikeFlagsTrue)
            }

            0 -> flow.postSideEffect(LikeTaken)
            1 -> {
                val current = flow.state
                // The passed flags are reduced only when the current state marks the profile as
                // passed.
                if (current.isPassedProfile) flow.reduce(ClearPassedFlags)
                flow.postSideEffect(LikeDone)
                flow.postSideEffect(HomeScreenEvent.Dismiss)
            }

            2 -> {
                // Result 2 passes matchSlct into the MatchSelection event before dismissing.
                flow.postSideEffect(MatchSelection(model.result.matchSlct))
                flow.postSideEffect(HomeScreenEvent.Dismiss)
            }

            else -> {
                // Any resultCode other than -4, -3, 0, 1 or 2 lands here.
                flow.postSideEffect(HomeScreenEvent.Error("Match Error code: ${model.result.resultCode}"))
                flow.reduce(SetLikeFlagsTrueOnMatchError)
            }
        }
    }
}
