package com.zaldebex.global.ui.join

import android.content.Intent
import android.os.Looper.getMainLooper
import org.robolectric.RuntimeEnvironment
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

/** The join screen: a finished join (the view model's JoinSuccess) opens the main screen and closes the join. */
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
}
