/*
 * Sends a restore-down request for one member and updates the home screen by the reply code. "1"
 * stores the list and reply, then posts a refresh and a dismiss event. Every other code posts its
 * own event, drops the first list entry and stores what is left.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.MainProfileMemberModel
import id.Blocked
import id.Refreshed
import id.Rejected
import id.ResultCode
import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

class RestoreDownWorkflow(
    private val viewModel: HomeViewModelV3,
    private val member: MainProfileMemberModel,
    private val flowScope: SimpleSyntax<HomeUiState, Any>,
    private val list: MutableList<Any>,
) {

    suspend fun invokeWithScope(scope: CoroutineScope) {

        val model =
            viewModel.sendRestoreDownUseCase.fetchPage(member.memNo, member.gender, "a")

        when (model.code) {
            "1" -> {
                flowScope.reduce(RestoreDownReducer(model, list))
                // Posted after the reduce, so state already holds the new list when these events
                // go out.
                flowScope.postSideEffect(Refreshed)
                flowScope.postSideEffect(HomeScreenEvent.Dismiss)
            }

            "-2" -> {
                flowScope.postSideEffect(Rejected)
                // The list must not be empty here, because removeAt(0) throws on an empty list;
                // the caller's own list shrinks too.
                list.removeAt(0)
                flowScope.reduce(PendingListReducer(list))
            }

            "-3" -> {
                flowScope.postSideEffect(Blocked)
                list.removeAt(0)
                flowScope.reduce(RemainingListReducer(list))
            }

            // Unknown or missing code: report "0" and drop the head entry
            else -> {
                flowScope.postSideEffect(ResultCode("0"))
                list.removeAt(0)
                flowScope.reduce(TrailingListReducer(list))
            }
        }
    }
}
