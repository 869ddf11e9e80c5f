/*
 * Rewrites the current message list with MessageListHelper.reset for the pageIndex fixed at
 * construction. The work runs on vm.defaultDispatcher and under vm.mutex, and only the list field
 * of the state is replaced.
 */
package com.zaldebex.global.ui.main.message.list

import ii.FlowScope
import ii.reduce
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rd.MessageListHelper
import app.store.MessageDataSource

internal class ResetPageLoader(
    private val vm: MessageBoxViewModelV2,
    private val flow: FlowScope<MessageDataSource>,
    private val pageIndex: Int
) {
    suspend operator fun invoke() = vm.mutex.withLock {
        val resetMessage = withContext(vm.defaultDispatcher) { MessageListHelper.reset(flow.state.list, pageIndex) }
        flow.reduce { state.copy(list = resetMessage) }
    }
}
