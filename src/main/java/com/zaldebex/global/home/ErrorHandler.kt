/*
 * Handles a failure of the like request flow by posting the cause as an error event. It then sets
 * the first three btnClickable fields to true and clears the error state.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_like_model.LikeInsModel
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ErrorHandler(
    private val flow: SimpleSyntax<HomeUiState, Any>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<LikeInsModel>,
        cause: Throwable,
    ) {
        flow.postSideEffect(HomeScreenEvent.Error("sendLikeInsApiError $cause"))
        // Both reductions run only after the error event is posted, and the button flags are
        // restored before the profile selection is cleared.
        flow.reduce(SetFlagsTrue)
        flow.reduce(ClearErrorState)
    }
}
