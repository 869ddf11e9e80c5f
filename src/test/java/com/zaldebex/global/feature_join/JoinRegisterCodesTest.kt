/*
 * Checks how the join maps register answer codes to JoinEvents. join() runs a full stage-1 join on
 * a fresh view model, from the initial auth result through nickname, birth and gender, and returns
 * the events it collected. Two such joins with the same social key on one backend give a stage-2
 * start first and a duplicate error second. The remaining codes are fed straight into a
 * JoinRegisterHandler, without the backend answering.
 */
package com.zaldebex.global.feature_join

import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.core.model.core_join_model.JoinRegisterModel
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The register's answer codes reach the notices JoinActivity has (JoinRegisterHandler): an account that already joined
 * (-4, as the backend answers a second join of the same social account), and the codes the backend never sends here.
 */
@RunWith(RobolectricTestRunner::class)
class JoinRegisterCodesTest {
    private val graph = JoinGraph()

    @After
    fun stop() = graph.backend.shutdown()

    /**
     * Every call uses social type g and the same key, and only the nickname and email differ, so
     * the backend sees the second call as the same account joining again.
     */
    private fun join(nick: String): List<JoinEvent> {
        val viewModel = graph.joinViewModel()
        val events = mutableListOf<JoinEvent>()
        // The collector is started before initJoin, so events from the whole flow are captured.
        viewModel.viewModelScope.launch { viewModel.container.sideEffectFlow.collect { events += it } }
        viewModel.initJoin(AuthResultData("g", "same-key", "-1", "$nick@example.com", JoinType.JOIN_INIT))
        // settle between steps lets each step's stored progress be written before the next step
        // runs.
        settle()
        viewModel.saveJoinStep(Stage1JoinData.Nickname(true, nick))
        settle()
        viewModel.saveJoinStep(Stage1JoinData.Birth(true, "1998-04-02"))
        settle()
        viewModel.registerJoin(Stage1JoinData.Gender(true, ProfileCodeModel("f", "Woman", 2)))
        // Waits for either outcome, so the same helper serves both the first join and the
        // duplicate. awaitUntil fails after 30 s if neither arrives.
        awaitUntil { events.any { it is JoinEvent.JoinDuplicateError || it == JoinEvent.StartStage2Empty } }
        return events
    }

    @Test
    fun aSecondJoinOfTheSameAccountAndTheOtherCodesReachTheirNotices() {
        assert(JoinEvent.StartStage2Empty in join("Ana"))
        // Only the duplicate events are compared, and exactly one is expected, carrying the social
        // type g. Any other events the second join emits are ignored.
        assertEquals(listOf(JoinEvent.JoinDuplicateError("g")), join("Bea").filterIsInstance<JoinEvent.JoinDuplicateError>())

        val viewModel = graph.joinViewModel()
        val events = mutableListOf<JoinEvent>()
        viewModel.viewModelScope.launch { viewModel.container.sideEffectFlow.collect { events += it } }
        val data = Stage1JoinData.Gender(true, ProfileCodeModel("f", "Woman", 2))
        // The handler is built with empty strings and the gender data. runBlocking waits for each
        // code's handling to finish before the next code is passed.
        listOf(-99, -11, -10, 7).forEach { runBlocking { JoinRegisterHandler(viewModel, "", "", data).invokeRegister(JoinRegisterModel(it)) } }
        awaitUntil { events.size >= 4 }
        // The expected list pairs the codes in order: -99 to AccountDeleted, -11 to JoinFailed,
        // -10 to Rejected and 7 to UnexpectedError.
        assertEquals(listOf(JoinEvent.AccountDeleted, JoinEvent.JoinFailed, JoinEvent.Rejected, JoinEvent.UnexpectedError), events)
    }
}
