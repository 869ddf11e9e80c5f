/*
 * Tests the web page's photo request in WebViewActivity from start to finish. A local Backend
 * plays the photo server and is installed into the app's preferences before the activity opens the
 * terms page. A photoAlbumOpen command opens the chooser, and a real JPEG is handed to it as the
 * pick. The test then idles the main looper until the backend holds one stored file and the
 * WebView has loaded a script carrying that file's name.
 */
package app.chooser

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper.getMainLooper
import app.core.context.AppConfig
import backend.Backend
import backend.StoredFile
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.WebToAppData
import com.zaldebex.global.feature_join.awaitUntil
import com.zaldebex.global.ui.webview.WebViewActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import upload.media.MediaInfo
import upload.media.MediaType
import java.io.File

/**
 * From my page's web pages: the page asks for a photo, the picker's pick is compressed and uploaded through
 * the photo server's upload target, and the page is answered with the stored file's name.
 */
@RunWith(RobolectricTestRunner::class)
class WebPhotoUploadTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aPhotoPickedForTheWebPageIsUploadedAndItsNameHandedToThePage() {
        // Both calls run before the activity is built: install writes the backend into the app's
        // preferences, and pushStoredServerInfo publishes the stored server info.
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        // Every media and camera permission is granted up front, so no permission prompt has to be
        // answered on the way to the chooser.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.termsUrl)).setup()
        val activity = controller.get()
        shadowOf(getMainLooper()).idle()

        // The command arrives as the web bridge delivers it, under the name appScript; its type
        // "profile" reappears as the stored key's prefix checked below.
        activity.handleWebRequest(WebToAppData("appScript", JSONObject("""{"cmd":"photoAlbumOpen","data":{"type":"profile"}}"""), ""))
        shadowOf(getMainLooper()).idle()
        val file = File(app.cacheDir, "web-picked.jpg")
        // A real 40×30 JPEG gives the compress and upload steps actual image bytes to work on.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val picker = activity.supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog
        picker.sendImages(listOf(MediaInfo(1, "Camera", 1, Uri.fromFile(file), 0, 0, MediaType.IMAGE)), false)

        val files = backend.state.table<StoredFile>("files")
        val webView = shadowOf(activity.binding.webView)
        // Waits for exactly one stored file and for the last loaded URL to contain the key's part
        // after the slash; for a key profile/x.jpg it looks for x.jpg.
        awaitUntil {
            shadowOf(getMainLooper()).idle()
            // The page's answer carries the stored name (its slash escaped in the script) with the file's data.
            files.isNotEmpty() && webView.lastLoadedUrl.orEmpty().contains(files.single().key.substringAfter('/'))
        }
        val stored = files.single()
        assertTrue(stored.key, stored.key.startsWith("profile/") && stored.bytes.isNotEmpty())
        // Takes the activity through pause, stop and destroy before the @After method shuts the
        // backend down.
        controller.pause().stop().destroy()
    }
}
