/*
 * Loads the next page of messages and merges it into state under the view model's mutex. It
 * fetches through readMessageUseCase, groups the results on the default dispatcher with
 * PageGroups, then commits them with PageReducer.
 */
package com.zaldebex.global.ui.main.message.list

import ii.FlowScope
import ii.reduce
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.store.MessageDataSource

/**
 * 페이징 로딩 유즈케이스
 * */
class LoadTheirTurnMessages(private val viewModel: MessageBoxViewModelV2,
                            private val stateFlow: FlowScope<MessageDataSource>) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            // The incremented deleteCounter value goes to loadPage together with lastTimestamp and
            // pageSize.
            val deleteReqCounter = viewModel.deleteCounter.incrementAndGet()
            val paged = viewModel.readMessageUseCase.loadPage(deleteReqCounter, viewModel.lastTimestamp, viewModel.pageSize).result
            // More pages remain only if the page came back full and is not flagged last. With
            // pageSize 20, 20 items and isLastPage false give true, while 15 items give false.
            val hasMore = paged.list.size >= viewModel.pageSize && !paged.isLastPage
            val processed = withContext(viewModel.defaultDispatcher) {
                PageGroups(stateFlow, paged).invoke()
            }
            stateFlow.reduce(PageReducer(paged, processed, hasMore)::apply)
        }
    }
}
