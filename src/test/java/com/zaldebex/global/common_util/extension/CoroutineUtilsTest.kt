/*
 * Checks the coroutine helpers with Dispatchers.Unconfined, which runs the launched blocks right
 * away on the calling thread, so states are recorded before the assertions.
 */
package com.zaldebex.global.common_util.extension

import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineUtilsTest {

    @Test
    fun aCallEndsInSuccessThenFinishAndAFailingCallInErrorAlone() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val states = mutableListOf<ResultState<*>>()
        // A block that returns yields Success with its value, followed by Finish.
        scope.launchAndHandle({ 7 }) { states += it }
        assertEquals(listOf(ResultState.Success(7), ResultState.Finish), states)

        states.clear()
        val boom = IllegalStateException("boom")
        // A block that throws yields only Error with that same throwable; no Finish follows.
        scope.launchAndHandle({ throw boom }) { states += it }
        assertEquals(listOf(ResultState.Error(boom)), states)
    }

    @Test
    fun theErrorHandlerScopeHandsAChildFailureToItsCallback() {
        var caught: Throwable? = null
        val boom = IllegalStateException("boom")
        // A child failure in the scope from withErrorHandler reaches the callback as the very same
        // exception instance.
        CoroutineScope(Dispatchers.Unconfined).withErrorHandler { caught = it }.launch { throw boom }
        assertSame(boom, caught)
    }
}
