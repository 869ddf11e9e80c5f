/*
 * Fetches one page through yourTurnMessagesUseCase, merges it into the current list with the
 * YourTurn action and stores the list, count and more-items flag in one reduce. It runs under
 * vm.mutex, shared with the append and reset loaders, so their reads and writes of flow.state do
 * not overlap.
 */
package com.zaldebex.global.ui.main.message.list

import ii.FlowScope
import ii.reduce
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.messagebox.grouping.MessageActions
import rd.MessageListHelper
import sd.ApiEvents
import app.store.MessageDataSource

internal class RefreshPageLoader(
    private val vm: MessageBoxViewModelV2,
    private val flow: FlowScope<MessageDataSource>
) {
    suspend operator fun invoke() = vm.mutex.withLock {
        val loadCounter = vm.loadCounter.incrementAndGet()
        val lastTimestamp = vm.lastTimestamp
        val pageSize = vm.pageSize

        val response = vm.yourTurnMessagesUseCase(loadCounter, lastTimestamp, pageSize)
        val pageModel = response.result
        // 가득 찬 페이지이고 마지막 페이지가 아니면 더 불러올 항목이 있음
        val hasMoreItem = pageModel.list.size >= vm.pageSize && !pageModel.isLastPage
        val list = withContext(vm.defaultDispatcher) {
            MessageListHelper.merge(flow.state.list, MessageActions.YourTurn, pageModel.list)
        }
        flow.reduce {
            state.copy(
                loadState = ApiEvents.Loaded,
                cntYour = pageModel.cnt,
                list = list,
                hasMoreYour = hasMoreItem
            )
        }
    }
}
