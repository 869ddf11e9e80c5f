/*
 * Carries the counts, sections and has-more flags of a finished reload, and reduce copies them
 * into the message state with the event set to Loaded. Fields outside this copy keep their current
 * values. The state is cast to MessageDataSource, so any other state type throws
 * ClassCastException.
 */
package com.zaldebex.global.ui.main.message.list

import ii.ReduceScope
import rd.MessageSection
import sd.ApiEvents
import app.store.MessageDataSource

class SetPagingReducer(
    private val yourTurnCount: Int,
    private val theirTurnCount: Int,
    private val hiddenCount: Int,
    private val messages: List<MessageSection>,
    private val hasMoreYourTurn: Boolean,
    private val hasMoreTheirTurn: Boolean,
    private val hasMoreHidden: Boolean,
) {
    fun reduce(scope: ReduceScope): MessageDataSource =
        (scope.state as MessageDataSource).copy(
            events = ApiEvents.Loaded,
            yourTurnCount = yourTurnCount,
            theirTurnCount = theirTurnCount,
            hiddenCount = hiddenCount,
            messages = messages,
            hasMoreYourTurn = hasMoreYourTurn,
            hasMoreTheirTurn = hasMoreTheirTurn,
            hasMoreHidden = hasMoreHidden,
        )
}
