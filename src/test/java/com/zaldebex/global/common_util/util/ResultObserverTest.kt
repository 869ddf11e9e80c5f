/*
 * Checks ResultObserver, a lifecycle observer that launches intents for a result from its
 * activity. HostActivity creates it lazily and registers it in onCreate. The tests call
 * launchIntent before and after the activity is created, then use Robolectric's shadow to read the
 * started intent and deliver a result to it.
 */
package com.zaldebex.global.common_util.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultObserverTest {

    class HostActivity : ComponentActivity() {
        /**
         * Lazy, so the observer exists as soon as a test touches it, even before onCreate
         * registers it.
         */
        val observer by lazy { ResultObserver(this) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            lifecycle.addObserver(observer)
        }
    }

    @Test
    fun intentParkedBeforeCreateStartsOnceCreatedAndItsResultReachesTheLatestCallback() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        val activity = controller.get()
        var replaced: ActivityResult? = null
        var delivered: ActivityResult? = null
        // Both launches happen before setup runs onCreate. Once the activity is created only the
        // second intent starts, and only its callback gets the result, so a later launch replaces
        // an earlier one.
        activity.observer.launchIntent(Intent("test.FIRST")) { replaced = it }
        activity.observer.launchIntent(Intent("test.SECOND")) { delivered = it }
        controller.setup()

        // The first read returns SECOND and the next returns null, so exactly one activity was
        // started.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("test.SECOND", started.intent.action)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // An OK result with a "picked" extra reaches the latest callback, while the replaced
        // callback stays null.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("picked", "v"))
        assertNull(replaced)
        assertEquals(Activity.RESULT_OK, delivered!!.resultCode)
        assertEquals("v", delivered!!.data!!.getStringExtra("picked"))
    }

    @Test
    fun launchAfterCreateStartsAtOnceAndCancellationIsHandedBack() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var delivered: ActivityResult? = null
        // Once the activity is created, a launch starts at once.
        activity.observer.launchIntent(Intent("test.NOW")) { delivered = it }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("test.NOW", started.intent.action)
        // A cancelled result with no data is still passed to the callback, as RESULT_CANCELED with
        // null data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, delivered!!.resultCode)
        assertNull(delivered!!.data)
    }
}
