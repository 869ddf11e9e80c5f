/*
 * Fetches the main list once, using the two continent-flow values as Doubles plus the selected
 * member numbers, and passes each emitted model to MainListCollector.
 */
package com.zaldebex.global.home

import ii.FlowScope
import kotlinx.coroutines.CoroutineScope

class CollectMainListFlow(
    private val viewModel: HomeViewModelV3,
    private val flowScope: FlowScope<HomeScreenV2State>,
    private val retry: Boolean,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun CoroutineScope.invoke() {
        val state = viewModel.continentFlowState.value
        val memberNos = viewModel.getSelectedMemberNos()
        // The retry flag goes to the collector unchanged and decides which side effect follows a
        // successful load.
        viewModel.fetchMainListNoneProfileUseCase(state.first.toDouble(), state.second.toDouble(), memberNos)
            .collect(MainListCollector(flowScope, retry))
    }
}
