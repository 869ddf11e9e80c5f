package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import db.ContentKind
import mvi.ReduceScope

/**
 * Replaces only the chat target in state; every other field is carried over unchanged by copy.
 */
internal class MemberTargetReducer(private val target: MemberModel) : (ReduceScope) -> ContentKind {
    fun reduceMemberTarget(reduce: ReduceScope): ContentKind {
        return reduce.state.copy(target = target)
    }
    override fun invoke(reduce: ReduceScope): ContentKind = reduceMemberTarget(reduce)
}
