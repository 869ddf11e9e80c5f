/*
 * Builds CameraAuthActivity through Robolectric and idles the main looper so its setup work runs.
 * It then clicks the capture button and idles again before reading whether the activity finished
 * and with which result code.
 */
package com.zaldebex.global.feature_auth

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The face-auth screen as MainActivity starts it; the camera stand-in yields no frame, so a capture closes it with no result. */
@RunWith(RobolectricTestRunner::class)
class CameraAuthActivityTest {
    @Test
    fun aCaptureWithoutACameraFrameClosesTheScreenWithoutResult() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CameraAuthActivity::class.java)
        val controller = Robolectric.buildActivity(CameraAuthActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(getMainLooper()).idle()
        // The screen must still be open before the click, so that the finish can only come from
        // the capture.
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(res.ViewIds.captureButton).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // A result of RESULT_CANCELED means no result was set before the activity finished.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // Completes the lifecycle so the activity is destroyed before the test ends.
        controller.pause().stop().destroy()
    }
}
