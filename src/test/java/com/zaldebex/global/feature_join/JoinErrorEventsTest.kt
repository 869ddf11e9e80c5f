/*
 * Checks that each of the join's error handlers turns a thrown failure into its own JoinEvent side
 * effect. Four coroutines fail inside the view model's scope. Two go through coroutine exception
 * handlers, one through a flow's catch that hands the error to FlowErrorCatch, and one through
 * UploadExceptionHandler, whose callback reports the upload result. The test then pumps the main
 * looper until three events and the callback have arrived.
 */
package com.zaldebex.global.feature_join

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A failure inside the join's work reaches the screen as the event its handler names. */
@RunWith(RobolectricTestRunner::class)
class JoinErrorEventsTest {
    private val graph = JoinGraph()
    private val viewModel = graph.joinViewModel()
    private val events = mutableListOf<JoinEvent>()

    init {
        // The collector is launched when the test instance is built, so it is listening before the
        // test body raises any failure.
        viewModel.viewModelScope.launch { viewModel.container.sideEffectFlow.collect { events += it } }
    }

    @After
    fun stop() = graph.backend.shutdown()

    @Test
    fun uncaughtFailuresBecomeTheScreensEvents() {
        // Each failure uses its own coroutine, so one failure does not stop the next from being
        // launched.
        viewModel.viewModelScope.launch(ErrorHandlerI(viewModel)) { error("register failed") }
        viewModel.viewModelScope.launch(JoinExceptionHandler(viewModel)) { error("load failed") }
        viewModel.viewModelScope.launch {
            flow<Any?> { error("step failed") }.catch { FlowErrorCatch(viewModel)(this, it) }.collect()
        }
        var upload: Pair<Boolean, Pair<String, String>>? = null
        // The handler's callback receives a success flag and a pair of names. The test stores them
        // so the wait and the assertion can see them.
        viewModel.viewModelScope.launch(UploadExceptionHandler(CoroutineExceptionHandler, viewModel) { ok, names -> upload = ok to names }) {
            error("upload failed")
        }
        awaitUntil { events.size == 3 && upload != null }

        // The expected list follows launch order: register, then load, then the flow step.
        assertEquals(listOf(JoinEvent.JoinFailed, JoinEvent.Failure, JoinEvent.UnexpectedError), events)
        // On failure the callback must report false with two empty names.
        assertEquals(false to ("" to ""), upload)
    }
}
