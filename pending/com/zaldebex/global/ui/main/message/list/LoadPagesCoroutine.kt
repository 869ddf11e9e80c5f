/*
 * Reloads the your-turn, their-turn and hidden message sections under the view model's mutex,
 * fetching everything paged so far again as one large first page each. It resets the state's event
 * to Idle, stamps a fresh timestamp in seconds, turns each paging counter into a page size, runs
 * the three use cases concurrently and applies the combined result through SetPagingReducer.
 */
package com.zaldebex.global.ui.main.message.list

import com.zaldebex.global.common_util.extension.asyncCoroutine
import ii.FlowScope
import ii.reduce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import app.messagebox.grouping.MessageActions
import rd.MessageSection
import app.store.MessageDataSource

internal class LoadPagesCoroutine(
    private val viewModel: MessageBoxViewModelV2,
    private val state: FlowScope<MessageDataSource>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // The lock keeps the counter resets and both state reductions from interleaving with other
        // holders of this mutex.
        viewModel.mutex.withLock {
            state.reduce(ResetPagingReducer::reduce)

            // All three fetches below share this seconds-based timestamp.
            viewModel.lastTimestamp = System.currentTimeMillis() / 1000

            // Everything loaded so far is fetched again as one first page per section.
            val page        = viewModel.loadCounter.getAndSet(0).coerceAtLeast(1)
            // With pageSize 20 and loadCounter 3, this fetches 60 items; a counter of 0 still
            // gives 20 through coerceAtLeast(1).
            val pageSize    = viewModel.pageSize * page
            val hideCounter = viewModel.hideCounter.getAndSet(0).coerceAtLeast(1)
            val hideSize    = viewModel.pageSize * hideCounter
            val deleteCounter = viewModel.deleteCounter.getAndSet(0).coerceAtLeast(1)
            val deleteSize    = viewModel.pageSize * deleteCounter

            // Each counter keeps the number of pages fetched here as page 1, so the next paging
            // step continues after them.
            viewModel.loadCounter.getAndSet(page)
            viewModel.hideCounter.getAndSet(hideCounter)
            viewModel.deleteCounter.getAndSet(deleteCounter)
            val yourTurnPage    = 1
            val theirTurnPage   = 1
            val hiddenPage      = 1

            // runCatching turns a failed await into null, so that section drops out of
            // totalMessages and its count becomes 0 instead of aborting the reload.
            val results = listOf(
                asyncCoroutine { viewModel.yourTurnMessagesUseCase.invoke(yourTurnPage, viewModel.lastTimestamp, pageSize) },

                asyncCoroutine { viewModel.theirTurnMessagesUseCase.invoke(theirTurnPage, viewModel.lastTimestamp, hideSize) },

                asyncCoroutine { viewModel.hiddenMessagesUseCase.invoke(hiddenPage, viewModel.lastTimestamp, deleteSize) }
            ).map { result ->
                result.runCatching { await() }
                    .getOrNull()?.result
            }

            val totalMessages = listOfNotNull(
                results[0]?.let { MessageSection(MessageActions.YourTurn,  it.list) },
                results[1]?.let { MessageSection(MessageActions.TheirTurn, it.list) },
                results[2]?.let { MessageSection(MessageActions.Hidden,    it.list) }
            )

            // A section has more only if it returned at least one normal page and is not marked as
            // the last page; a null result means false.
            val hasMoreYourTurn  = results[0]?.let { it.list.size >= viewModel.pageSize && !it.isLastPage }  ?: false
            val hasMoreTheirTurn = results[1]?.let { it.list.size >= viewModel.pageSize && !it.isLastPage } ?: false
            val hasMoreHidden    = results[2]?.let { it.list.size >= viewModel.pageSize && !it.isLastPage }    ?: false


            // The Loaded event arrives in the same copy as the new counts and sections.
            state.reduce(SetPagingReducer(
                yourTurnCount = results[0]?.cnt ?: 0,
                theirTurnCount = results[1]?.cnt ?: 0,
                hiddenCount = results[2]?.cnt ?: 0,
                messages = totalMessages,
                hasMoreYourTurn = hasMoreYourTurn,
                hasMoreTheirTurn = hasMoreTheirTurn,
                hasMoreHidden = hasMoreHidden
            )::reduce)
        }
    }
}
