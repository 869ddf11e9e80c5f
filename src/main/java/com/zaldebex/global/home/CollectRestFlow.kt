/*
 * Collects the member status check for the given type and passes each result to a RestApiCollector
 * that shares this view model, scope and callback.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class CollectRestFlow(
    private val vm: HomeViewModelV3,
    private val type: Int,
    private val scope: SimpleSyntax<HomeScreenV2State, Any>,
    private val onDone: (() -> Unit)?
) {
    suspend operator fun invoke() =
        vm.checkMemberStatusUseCase(type).collect(RestApiCollector(vm, scope, onDone))
}
