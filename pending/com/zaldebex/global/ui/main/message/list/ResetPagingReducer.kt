/*
 * Returns a copy of the message state with its event set to Idle and every other field unchanged.
 */
package com.zaldebex.global.ui.main.message.list

import ii.ReduceScope
import sd.ApiEvents
import app.store.MessageDataSource

object ResetPagingReducer {
    fun reduce(scope: ReduceScope): MessageDataSource =
        (scope.state as MessageDataSource).copy(
            events = ApiEvents.Idle,
        )
}
