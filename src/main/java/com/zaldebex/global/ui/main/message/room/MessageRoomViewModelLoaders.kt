/*
 * Loaders run as MessageRoomViewModel extensions; each fetches through a use case while holding
 * sendMutex and then passes a reducer to the flow scope. Holding the lock makes these loads wait
 * for one another and for other holders of sendMutex.
 */
package com.zaldebex.global.ui.main.message.room

import kotlinx.coroutines.sync.withLock
import mvi.FlowScope
import mvi.reduce

internal suspend fun MessageRoomViewModel.loadRecommendList(reduce: FlowScope) {
    sendMutex.withLock {
        val model = getRecommendMessagesV2UseCase.getRecommendMessages()
        // The state changes only when the code is "1"; any other code leaves it as it was.
        if (model.code == "1") {
            reduce.reduce(RecommendListReducer(model))
        }
    }
}

internal suspend fun MessageRoomViewModel.loadMemberTarget(reduce: FlowScope) {
    sendMutex.withLock {
        val model = getMessageChatMemberInfoUseCase.getMemberInfo(getPtrNo())
        if (model.code == "1") {
            val target = model.result.target
            // A null target skips the reduce, so the previous target stays.
            target?.let { reduce.reduce(MemberTargetReducer(it)) }
        }
    }
}

internal suspend fun MessageRoomViewModel.loadMemberStatus(reduce: FlowScope) {
    sendMutex.withLock {
        // The status is applied with no result code check.
        val type = getMessageChatMemberStatusUseCase.getMemberStatus(getPtrNo())
        reduce.reduce(MemberStatusReducer(type))
    }
}
