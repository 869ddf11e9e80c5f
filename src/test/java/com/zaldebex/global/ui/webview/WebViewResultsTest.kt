package com.zaldebex.global.ui.webview

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import app.core.context.AppConfig
import backend.Backend
import com.zaldebex.global.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The web view's results handed to its page: the face-auth camera's upload, and a reload on the app's Reload or state change. */
@RunWith(RobolectricTestRunner::class)
class WebViewResultsTest {
    private val backend = Backend().start()
    private var controller: ActivityController<WebViewActivity>? = null

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        backend.shutdown()
    }

    @Test
    fun theFaceAuthUploadGoesToThePage() {
        val context = RuntimeEnvironment.getApplication() as MainApplication
        backend.install(context.preferenceUtil)
        context.accessUrlUtil.pushStoredServerInfo()
        val intent = Intent(context, WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.accountUrl)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().also { controller = it }.get()
        shadowOf(getMainLooper()).idle()
        val web = shadowOf(activity.binding.webView)

        // The camera auth screen's answer: the uploaded photo's name goes to the page; another answer sends nothing.
        FaceAuthResultCallback(activity)(ActivityResult(Activity.RESULT_OK, Intent().putExtra("RESULT", bundleOf("RESULT_CMD" to "RESULT_CMD_OTHER"))))
        assertTrue(web.lastLoadedUrl.orEmpty().contains("faceAuthUploadResult").not())
        FaceAuthResultCallback(activity)(ActivityResult(Activity.RESULT_OK, Intent().putExtra("RESULT",
            bundleOf("RESULT_CMD" to "RESULT_CMD_AUTH_CAMERA_FINISH", "photoEncFileName" to "face-101.jpg"))))
        shadowOf(getMainLooper()).idle()
        assertTrue(web.lastLoadedUrl.orEmpty().let { it.contains("faceAuthUploadResult") && it.contains("face-101.jpg") })
    }
}
