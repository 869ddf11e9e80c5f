/*
 * Merges one fetched page into the current message groups by passing stateFlow.value.messages and
 * the page's list to MessageGroup.addToGroup with the Default action kind.
 */
package com.zaldebex.global.ui.main.message.list

import com.zaldebex.global.core.model.core_message_box_model.MessageBoxPageModel
import ii.FlowScope
import app.messagebox.grouping.MessageActions
import rd.MessageGroup
import app.store.MessageDataSource

class PageGroups(
    private val stateFlow: FlowScope<MessageDataSource>,
    private val result: MessageBoxPageModel
) {
    operator fun invoke(): List<MessageGroup> {
        return MessageGroup.addToGroup(stateFlow.value.messages, MessageActions.Kind.Default, result.list)
    }
}
