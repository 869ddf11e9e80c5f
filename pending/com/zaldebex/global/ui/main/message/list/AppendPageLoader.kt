/*
 * Fetches one page through theirTurnMessagesUseCase, merges it into the current list with the
 * Hider action and stores the list, count and more-items flag in one reduce. The whole run holds
 * vm.mutex, which the other page loaders also lock, so the list read for the merge cannot change
 * before the reduce writes the result.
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

internal class AppendPageLoader(
    private val vm: MessageBoxViewModelV2,
    private val flow: FlowScope<MessageDataSource>
) {
    suspend operator fun invoke() = vm.mutex.withLock {
        // incrementAndGet hands the request the new counter value, so each call sends a value one
        // higher than the last.
        val loadCounter = vm.hideCounter.incrementAndGet()

        val lastTimestamp = vm.lastTimestamp
        val pageSize = vm.pageSize

        val response = vm.theirTurnMessagesUseCase(loadCounter, lastTimestamp, pageSize)
        val pageModel = response.result
        // 가득 찬 페이지이고 마지막 페이지가 아니면 더 불러올 항목이 있음
        val hasMoreItem = pageModel.list.size >= vm.pageSize && !pageModel.isLastPage
        val list = withContext(vm.defaultDispatcher) {
            MessageListHelper.merge(flow.state.list, MessageActions.Hider, pageModel.list)
        }
        flow.reduce {
            state.copy(
                loadState = ApiEvents.Loaded,
                cntHider = pageModel.cnt,
                list = list,
                hasMoreHider = hasMoreItem
            )
        }
    }
}
