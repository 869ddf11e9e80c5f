/*
 * Sends a like request through the view model's use case and routes the response flow, sending
 * emissions to LikeCollector and upstream failures to ErrorHandler.
 */
package com.zaldebex.global.home

import okhttp3.RequestBody
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal class LikeFlowLauncher(
    private val vm: HomeViewModelV3,
    private val request: RequestBody,
    private val flow: SimpleSyntax<HomeUiState, Any>,
) {
    suspend fun launch() {
        val errorHandler = ErrorHandler(flow)
        // Because catch sits before collect, it handles only failures from the use case flow and
        // not exceptions thrown inside LikeCollector.
        vm.sendLikeInsV2UseCase.fetchLikeIns(request)
            .catch { errorHandler(this, it) }
            .collect(LikeCollector(flow))
    }
}
