/*
 * Relabels matching message items and writes the result into state. Under the view model's mutex,
 * ApplyLabelToMessages builds new groups on the default dispatcher, and MessageListReducer then
 * replaces the messages field with them.
 */
package com.zaldebex.global.ui.main.message.list

import ii.FlowScope
import ii.reduce
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.store.MessageDataSource

/**
 * 조건에 맞는 메시지 항목 갱신 유즈케이스
 * */
class LoadMessages(private val viewModel: MessageBoxViewModelV2,
                   private val stateFlow: FlowScope<MessageDataSource>,
                   private val page: Int,
                   private val pageSize: Int,
                   private val selectedFilterType: String) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            val processed = withContext(viewModel.defaultDispatcher) {
                // Because this runs inside the lock, the groups are built from the latest
                // committed list.
                ApplyLabelToMessages(stateFlow, page, pageSize, selectedFilterType).invoke()
            }
            stateFlow.reduce(MessageListReducer(processed)::apply)
        }
    }
}
