/*
 * Commits a loaded page into state. It marks loadState Loaded, takes totalCount from the page's
 * cnt, and stores the merged groups and the hasMore flag computed by the caller.
 */
package com.zaldebex.global.ui.main.message.list

import com.zaldebex.global.core.model.core_message_box_model.MessageBoxPageModel
import ii.ReduceScope
import rd.MessageGroup
import app.store.MessageDataSource
import sd.PageState

class PageReducer(private val result: MessageBoxPageModel, private val processed: List<MessageGroup>, private val hasMore: Boolean) {
    fun apply(s: ReduceScope<MessageDataSource>) = s.state.copy(
        loadState = PageState.Loaded,
        totalCount = result.cnt,
        messages = processed,
        hasMore = hasMore)
}
