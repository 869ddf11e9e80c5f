/*
 * Shows stage1GenderScreen as the only destination of an accompanist AnimatedNavHost inside a
 * plain ComponentActivity, then drives it through views found in the rendered tree. Tapping next
 * before a gender is picked must report nothing. After Female is tapped, next must report exactly
 * one Gender whose code is "f" and which is complete. Only the third argument, the completion
 * lambda, is observed; the others are stubs.
 */
package app.join.stage1

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.clickableWithText
import app.ui.findView
import app.ui.util.SingleClickListener
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The join's gender step, shown by its route in the join's nav host: next hands on only a picked gender. */
@RunWith(RobolectricTestRunner::class)
class Stage1GenderScreenTest {

    @Test
    fun nextHandsOnThePickedGenderOnly() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val completed = mutableListOf<Stage1JoinData.Gender>()
        activity.setContent {
            // The start destination equals the route given to stage1GenderScreen, so the gender
            // step is composed at once without navigating.
            AnimatedNavHost(rememberAnimatedNavController(), startDestination = "2") {
                stage1GenderScreen("2", Stage1JoinData.Gender(), false, { completed += it }, {}, SingleClickListener(0L))
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // Looked up again on every call and matched by content description plus an attached click
        // listener, so only the clickable node is chosen; the !! throws if none is found.
        fun next() = findView(root) { it.contentDescription == "next" && it.hasOnClickListeners() }!!.performClick()

        next()
        // Moves the looper clock 600 ms ahead so delayed callbacks posted by the click run before
        // completed is checked.
        looper.idleFor(Duration.ofMillis(600))
        assertTrue(completed.isEmpty())

        clickableWithText(root, "Female")!!.performClick()
        // Lets the selection recompose before next is tapped, so next sees the picked gender.
        looper.idle()
        next()
        looper.idleFor(Duration.ofMillis(600))
        assertEquals(listOf("f"), completed.map { it.gender.code })
        assertTrue(completed.single().isComplete)
    }
}
