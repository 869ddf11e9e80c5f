/*
 * Copies the home state with a new list; RestoreDownWorkflow applies it after a "-2" reply.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

class PendingListReducer(private val list: List<Any>) : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState {
        return context.state.copy(list = list)
    }
}
