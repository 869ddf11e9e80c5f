/*
 * Handles member status replies. Code 1 moves on to the free like check, whose results
 * ResultHandler turns into the ambassador flag. Any other code goes to the screen as a
 * CheckMemStatus effect carrying that code.
 */
package com.zaldebex.global.home

import com.zaldebex.global.common_model.RestApiData
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

internal class RestApiCollector(
    private val vm: HomeViewModelV3,
    private val scope: SimpleSyntax<HomeScreenV2State, Any>,
    private val onDone: (() -> Unit)?
) : FlowCollector<RestApiData> {
    override suspend fun emit(value: RestApiData) {
        // The code is compared as text, so only a code whose string form is exactly "1" continues.
        if (value.code.toString() == "1") {
            // collectLatest cancels the handling of an older result when a newer one arrives.
            vm.sendLikeCheckFreeUseCase.checkLikeFree("a").collectLatest(ResultHandler(vm, onDone)::invoke)
        } else {
            scope.postSideEffect(HomeScreenEvent.CheckMemStatus(value.code.toString()))
        }
    }
}
