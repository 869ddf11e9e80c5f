/*
 * Runs a full stage-1 join against the backend and checks what it leaves behind. That is a member
 * with the chosen nickname and sex, a server session for that member, a login through
 * AuthCheckClient that finds it, and a nickname check that now refuses the name. A single view
 * model per test collects its side effects from construction. checkNickName turns the
 * callback-based check into a blocking call that polls the main looper.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.social_login.AuthCheckClient
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinViewModelTest {
    private val graph = JoinGraph()
    private val viewModel = graph.joinViewModel()
    private val events = mutableListOf<JoinEvent>()

    init {
        viewModel.viewModelScope.launch { viewModel.container.sideEffectFlow.collect { events += it } }
    }

    @After
    fun stop() = graph.backend.shutdown()

    /**
     * Returns the code the view model hands to its callback. The test treats 1 as the name being
     * free and any other code as refused.
     */
    private fun checkNickName(nick: String): Int {
        var code: Int? = null
        viewModel.checkNickName(nick) { code = it }
        awaitUntil { code != null }
        // Never null here, because awaitUntil returns only once the callback has set the code and
        // throws on timeout.
        return code!!
    }

    @Test
    fun aJoinStoresTheMemberThatLoginThenFinds() {
        viewModel.initJoin(AuthResultData("g", "new-key", "-1", "ana@example.com", JoinType.JOIN_INIT))
        // The init request is seen by the backend before the nickname check is sent.
        awaitUntil { graph.backend.server.requestCount >= 1 }
        assertEquals(1, checkNickName("Ana"))
        viewModel.saveJoinStep(Stage1JoinData.Nickname(true, "Ana"))
        settle()
        viewModel.saveJoinStep(Stage1JoinData.Birth(true, "1998-04-02"))
        settle()
        viewModel.registerJoin(Stage1JoinData.Gender(true, ProfileCodeModel("f", "Woman", 2)))
        awaitUntil { JoinEvent.StartStage2Empty in events }

        val member = graph.backend.state.members.values.single { it.nick == "Ana" }
        assertEquals("f", member.sex)
        // The join signs the new member in (code 1's login): the server holds a session for it.
        assertTrue(graph.backend.state.sessions.containsValue(member.memNo))
        // Logs in with the same social type and key as the join, with the key passed through
        // encryptAes and AppConfig's device model.
        val login = runBlocking { graph.authCheckClient.authCheck(AuthCheckClient.Params("g", "new-key".encryptAes(), "", app.core.context.AppConfig.deviceModel)) }
        assertTrue(login.isLoginSuccess)
        assertEquals(member.memNo, login.result.authContext?.memNo)
        // The name is now taken, and an empty one is refused too.
        assertTrue(checkNickName("Ana") != 1)
        // A blank name of a single space must be refused as well.
        assertTrue(checkNickName(" ") != 1)
    }
}
