/*
 * Rebuilds every message group from the current state and sets label to selectedFilterType on
 * matching items; all other items pass through unchanged.
 */
package com.zaldebex.global.ui.main.message.list

import ii.FlowScope
import rd.MessageGroup
import app.store.MessageDataSource

class ApplyLabelToMessages(
    private val stateFlow: FlowScope<MessageDataSource>,
    private val page: Int, private val pageSize: Int,
    private val selectedFilterType: String
) {
    operator fun invoke(): List<MessageGroup> {
        return stateFlow.value.messages.map { group ->
            MessageGroup(
                key = group.key,
                items = group.items.map { item ->
                    if (item.member.memNo == page && item.lastMsgNo == pageSize) {
                        item.copy(label = selectedFilterType)
                    } else item
                }
            )
        }
    }
}
