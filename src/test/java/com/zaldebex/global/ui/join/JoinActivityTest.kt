package com.zaldebex.global.ui.join

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.EditText
import app.ui.findView
import app.ui.clickableWithText
import backend.Backend
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.feature_join.awaitUntil
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.feature_join.JoinEvent
import com.zaldebex.global.ui.main.MainActivity
import app.join.JoinStage
import backend.ProfileAnswers
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The join screen: Next on an answered step moves to the following one, the last skipped step of
 * stage 2 registers the stage, and a finished join (the view model's JoinSuccess) opens the main
 * screen and closes the join.
 */
@RunWith(RobolectricTestRunner::class)
class JoinActivityTest {

    private fun withBackend(test: (MainApplication, Backend) -> Unit) {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val backend = Backend().start()
        try {
            backend.install(app.preferenceUtil)
            app.accessUrlUtil.pushStoredServerInfo()
            test(app, backend)
        } finally {
            backend.shutdown()
        }
    }

    /** A new member's join, opened at its first step (the nickname) with that screen shown. */
    private fun openAtNickname(app: MainApplication, socialKey: String): JoinActivity {
        val intent = Intent(app, JoinActivity::class.java)
            .putExtra("joinData", AuthResultData(loginPlatform = "g", socialKey = socialKey, joinType = JoinType.JOIN_INIT))
        val activity = Robolectric.buildActivity(JoinActivity::class.java, intent).setup().get()
        awaitUntil { activity.viewModel.container.stateFlow.value.data is Stage1JoinData.Nickname }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun aFinishedJoinGoesOnToTheMainScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), JoinActivity::class.java)
            .putExtra("joinData", AuthResultData())
        val activity = Robolectric.buildActivity(JoinActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()

        activity.viewModel.postSideEffect(JoinEvent.JoinSuccess)
        shadowOf(getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nextMovesFromStepToStep() = withBackend { app, _ ->
        val activity = openAtNickname(app, "step-key")
        val state = activity.viewModel.container.stateFlow

        // Typed key by key: the field keeps letters only, so the digit is refused.
        val field = findView(activity.window.decorView) { it is EditText } as EditText
        fun type(keys: String) = keys.forEach { field.text.append(it); shadowOf(getMainLooper()).idle() }
        type("Step1")
        assertEquals("Step", field.text.toString())
        type("per")
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        findView(activity.window.decorView) { it.contentDescription == "next" }!!.performClick()
        awaitUntil { state.value.data is Stage1JoinData.Birth }
        assertEquals("Stepper", (activity.viewModel.stageList.single() as Stage1JoinData.Nickname).nickname)
    }

    /** A change to the shown step's data keeps that step's screen: the step is not stacked again. */
    @Test
    fun aDataChangeOnTheShownStepKeepsItsScreen() = withBackend { app, _ ->
        val activity = openAtNickname(app, "same-key")
        val state = activity.viewModel.container.stateFlow
        val field = findView(activity.window.decorView) { it is EditText }

        activity.viewModel.saveJoinStep(Stage1JoinData.Nickname(true, "Same"))
        awaitUntil { activity.viewModel.stageList.isNotEmpty() }
        activity.viewModel.loadStage(JoinStage.STAGE1, 1, 1, true)
        awaitUntil { (state.value.data as? Stage1JoinData.Nickname)?.nickname == "Same" }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertSame(field, findView(activity.window.decorView) { it is EditText })
    }

    /**
     * A new member's join: nickname and birth date (handed on as their screens' Next does: typing can't fill the
     * birth step, README), then the gender screen's Next registers the member (v3/join/register), its first stage
     * is registered under the new member's number and the join goes on to the skipped stage-2 step; its answer
     * completes the join, which goes on to the main screen.
     */
    @Test
    fun aNewMembersGenderStepRegistersAndGoesToTheMainScreenAfterTheSkippedStep() = withBackend { app, backend ->
        val intent = Intent(app, JoinActivity::class.java)
            .putExtra("joinData", AuthResultData(loginPlatform = "g", socialKey = "fresh-key", joinType = JoinType.JOIN_INIT))
        val activity = Robolectric.buildActivity(JoinActivity::class.java, intent).setup().get()
        val state = activity.viewModel.container.stateFlow
        awaitUntil { state.value.data is Stage1JoinData.Nickname }
        activity.viewModel.saveJoinDataAndNavigate(Stage1JoinData.Nickname(true, "Fresh"))
        awaitUntil { state.value.data is Stage1JoinData.Birth }
        activity.viewModel.saveJoinDataAndNavigate(Stage1JoinData.Birth(true, "1998-04-02"))
        awaitUntil { state.value.data is Stage1JoinData.Gender }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))

        clickableWithText(activity.window.decorView, "Female")!!.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        findView(activity.window.decorView) { it.contentDescription == "next" }!!.performClick()
        val member by lazy { backend.state.members.values.single { it.nick == "Fresh" } }
        val answers = backend.state.table<ProfileAnswers>("profileAnswers")
        awaitUntil { state.value.stageType == JoinStage.STAGE2EMPTY && state.value.data is Stage2JoinData.Language }
        awaitUntil { answers.any { it.memNo == member.memNo && it.stage == 1 } }
        assertEquals("f", member.sex)
        // The skipped step is still to answer: the join is not complete yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(activity).peekNextStartedActivity())

        awaitUntil { activity.viewModel.getFilteredList("LANGUAGE").isNotEmpty() }
        val language = activity.viewModel.getFilteredList("LANGUAGE").first().value
        val chip = findView(activity.window.decorView) { it is android.widget.TextView && it.text.toString() == language }!!
        generateSequence(chip) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        findView(activity.window.decorView) { it.contentDescription == "next" }!!.performClick()
        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A member who joined without a profile signs in again (PROFILE_INIT): the join opens at the profile items' first step. */
    @Test
    fun aMemberWithoutAProfileGoesOnAtTheLocationStep() = withBackend { app, backend ->
        val member = backend.state.join("g", "later-key")
        val intent = Intent(app, JoinActivity::class.java)
            .putExtra("joinData", AuthResultData("g", "later-key", member.memNo.toString(), "", JoinType.PROFILE_INIT))
        val state = Robolectric.buildActivity(JoinActivity::class.java, intent).setup().get().viewModel.container.stateFlow
        awaitUntil { state.value.stageType == JoinStage.STAGE1 && state.value.data is Stage1JoinData.Location }
    }

    /**
     * A joined member whose stage 2's first step was skipped: the join goes on to the skipped-steps stage, opened at its
     * first step (Language) with the languages loaded.
     */
    private fun openSkippedSteps(app: MainApplication, backend: Backend, socialKey: String): JoinActivity {
        val member = backend.state.join("g", socialKey)
        val intent = Intent(app, JoinActivity::class.java)
            .putExtra("joinData", AuthResultData("g", socialKey, member.memNo.toString(), "", JoinType.PROFILE_INIT))
        val activity = Robolectric.buildActivity(JoinActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel
        awaitUntil { viewModel.getFilteredList("LANGUAGE").isNotEmpty() && viewModel.container.stateFlow.value.data is Stage1JoinData.Location }
        viewModel.initJoinFlow()
        awaitUntil { viewModel.container.stateFlow.value.let { it.stageType == JoinStage.STAGE2EMPTY && it.data is Stage2JoinData.Language } }
        return activity
    }

    /** In the skipped-steps flow, the introduction's Skip, confirmed, goes on through that flow (to its first step, Language). */
    @Test
    fun aSkippedIntroductionGoesOnInTheSkippedStepsFlow() = withBackend { app, backend ->
        val activity = openSkippedSteps(app, backend, "intro-key")
        val state = activity.viewModel.container.stateFlow
        activity.viewModel.loadStage(JoinStage.STAGE2EMPTY, 2, 9, true)
        awaitUntil { state.value.data is Stage2JoinData.Introduction }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))

        val skip = findView(activity.window.decorView) { it is android.widget.TextView && it.text.toString() == "Skip" }!!
        generateSequence(skip) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "join_skip_confirm")!!.performClick()
        awaitUntil { state.value.data is Stage2JoinData.Language }
    }

    @Test
    fun aFilledSkippedStepRegistersStageTwo() = withBackend { app, backend ->
        val activity = openSkippedSteps(app, backend, "empty-key")
        val viewModel = activity.viewModel
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))

        val language = viewModel.getFilteredList("LANGUAGE").first().value
        val chip = findView(activity.window.decorView) { it is android.widget.TextView && it.text.toString() == language }!!
        generateSequence(chip) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        findView(activity.window.decorView) { it.contentDescription == "next" }!!.performClick()
        // The last skipped step registers stage 2 with its answer.
        val answers = backend.state.table<ProfileAnswers>("profileAnswers")
        awaitUntil { answers.any { it.stage == 2 } }
        assertTrue(answers.first { it.stage == 2 }.answers.contains(language))
    }
}
