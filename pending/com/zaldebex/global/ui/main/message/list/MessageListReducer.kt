/*
 * Reducer that replaces the state's messages with precomputed groups and leaves other fields
 * unchanged.
 */
package com.zaldebex.global.ui.main.message.list

import ii.ReduceScope
import rd.MessageGroup
import app.store.MessageDataSource

class MessageListReducer(private val processed: List<MessageGroup>) {
    fun apply(s: ReduceScope<MessageDataSource>) = s.state.copy(messages = processed)
}
