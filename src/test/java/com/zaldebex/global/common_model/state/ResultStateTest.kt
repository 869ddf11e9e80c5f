/*
 * Runs every ResultState through onUiState and records what a screen would show.
 */
package com.zaldebex.global.common_model.state

import org.junit.Assert.assertEquals
import org.junit.Test

class ResultStateTest {

    @Test
    fun aScreenShowsTheDataOfASuccessAndTheErrorOfEitherFailure() {
        val shown = mutableListOf<String>()
        val states = listOf(
            ResultState.Loading,
            ResultState.Success("page"),
            ResultState.Error(IllegalStateException("down")),
            ResultState.ErrorWithData(IllegalArgumentException("unsent"), "draft"),
            ResultState.Finish
        )
        states.forEach { state ->
            state.onUiState(onSuccess = { shown += "data:$it" }, onError = { shown += "error:${it.message}" })
        }
        assertEquals(listOf("data:page", "error:down", "error:unsent"), shown)
        // Success passes its data to onSuccess, while Error and ErrorWithData both pass only their
        // throwable to onError, so "draft" never shows; Loading and Finish call neither. A new
        // mutableResultState starts at Finish.
        assertEquals(ResultState.Finish, mutableResultState<String>().value)
    }
}
