/*
 * Reducer that swaps in the groups built for a received message, while every other state field
 * stays as it was.
 */
package com.zaldebex.global.ui.main.message.list

import ii.ReduceScope
import rd.MessageGroup
import app.store.MessageDataSource

class ReplaceMessagesReducer(private val processed: List<MessageGroup>) {
    fun apply(s: ReduceScope<MessageDataSource>) = s.state.copy(messages = processed)
}
