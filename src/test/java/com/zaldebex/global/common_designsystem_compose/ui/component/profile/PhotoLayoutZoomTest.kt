/*
 * Drives a shared ZoomableImageState by hand to check how a profile photo and the full-screen zoom
 * layer affect each other. PhotoLayout and ZoomingImageScreen are composed side by side in one Box
 * with the same state. The test then calls the state methods in the order the zoom gesture does,
 * idling the main looper after each step so Compose can recompose. Views in the content root are
 * found by the Zooming_Image content description, and the visible texts are collected to show
 * whether the overlay text or the zoom layer is on screen.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.geometry.Offset
import app.sentinel.HoneyText
import app.ui.findView
import app.ui.texts
import app.zoomable.image.ZoomableImageState
import app.zoomable.image.ZoomingImageScreen
import com.zaldebex.global.common_model.profile_v3.CommonMediaModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PhotoLayoutZoomTest {

    /**
     * This is the photo given to PhotoLayout; its url is also what the state loads.
     */
    private val photo = object : CommonMediaModel {
        override val id = 1
        override val url = "https://example.invalid/p.jpg"
        override val thumbnailUrl: String? = null
        override val type = "photo"
        override val representativeYn: String? = "y"
        override val orderNumber = 1
        override val promptCode: Int? = null
        override val prompt: String? = null
    }

    @Test
    fun zoomHidesTheOverlayClampsTheScaleAndReleaseBringsThePhotoBack() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val state = ZoomableImageState()
        activity.setContent {
            Box {
                PhotoLayout(photo, state) { HoneyText(text = "Like") }
                ZoomingImageScreen(state)
            }
        }
        // Robolectric's paused main looper runs posted work only when idled, so each step is
        // followed by idle() before any check.
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        fun zoomingImage(): View? = findView(root) { it.contentDescription == "Zooming_Image" }
        // Before any zoom, only the overlay text shows and no zoom layer exists.
        assertEquals(listOf("Like"), texts(root))
        assertNull(zoomingImage())

        // What ZoomableImageV2's gesture does: open the full image, then pass on a pinch past the upper bound.
        state.load(photo.url, Offset(0f, 40f), UUID.randomUUID()) {
            state.startZoom()
            state.showControls()
        }
        // A 5x pinch is requested, but the scale reads back as 3, the upper bound. While zooming,
        // the overlay text is gone and the zoom layer is present.
        state.applyZoom(5f, Offset(10f, 0f))
        looper.idle()
        assertEquals(3f, state.getScale())
        assertEquals(emptyList<String>(), texts(root))
        assertNotNull(zoomingImage())

        // Release: the image returns, and once its animation time has passed the state is reset.
        state.resetZoom()
        state.hideControls()
        looper.idle()
        // Right after release, the zoom layer is still shown. Only once 400 ms of looper time has
        // passed is it removed, the url cleared and the overlay text shown again.
        assertNotNull(zoomingImage())
        looper.idleFor(Duration.ofMillis(400))
        assertNull(zoomingImage())
        assertNull(state.getUrl())
        assertEquals(listOf("Like"), texts(root))
        // Destroying the activity disposes the composition at the end of the test.
        controller.destroy()
    }
}
