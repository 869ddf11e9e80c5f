package com.zaldebex.global.ui.join

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.EditText
import app.ui.findView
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The join screen: Next on an answered step moves to the following one, and a finished join (the
 * view model's JoinSuccess) opens the main screen and closes the join.
 */
@RunWith(RobolectricTestRunner::class)
class JoinActivityTest {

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
    fun nextMovesFromStepToStep() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val backend = Backend().start()
        try {
            backend.install(app.preferenceUtil)
            app.accessUrlUtil.pushStoredServerInfo()
            val intent = Intent(app, JoinActivity::class.java)
                .putExtra("joinData", AuthResultData(loginPlatform = "g", socialKey = "step-key", joinType = JoinType.JOIN_INIT))
            val activity = Robolectric.buildActivity(JoinActivity::class.java, intent).setup().get()
            val state = activity.viewModel.container.stateFlow
            awaitUntil { state.value.data is Stage1JoinData.Nickname }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))

            (findView(activity.window.decorView) { it is EditText } as EditText).setText("Stepper")
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            findView(activity.window.decorView) { it.contentDescription == "next" }!!.performClick()
            awaitUntil { state.value.data is Stage1JoinData.Birth }
            assertEquals("Stepper", (activity.viewModel.stageList.single() as Stage1JoinData.Nickname).nickname)
        } finally {
            backend.shutdown()
        }
    }
}
