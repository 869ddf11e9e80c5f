/*
 * Runs the app under Robolectric as a scripted session. run() starts a Backend, writes it into the
 * app's preferences as the server, starts the package's launch activity and performs each
 * semicolon-separated step from the steps property. start() builds an activity and appends its
 * controller to running. settle() idles the looper, follows any activity the current one started,
 * goes back to the screen underneath when the current one finishes, answers results and prints the
 * windows through show(). activity is always the screen that steps act on. push() delivers data
 * through FirebaseMessaging and reports the notification it posted and the badge.
 */
package launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.core.context.AppConfig
import backend.Block
import backend.Backend
import backend.amberProducts
import backend.subscribeProducts
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.AdapterView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.zaldebex.global.common_model.ServerInfoData
import java.lang.reflect.Proxy
import backend.message
import backend.answerCall
import backend.endCall
import backend.call
import backend.block
import backend.like
import backend.signInElsewhere
import backend.signOut
import backend.giveFreeAmber
import backend.inspection

import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.zaldebex.global.MainApplication
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.messaging.FirebaseMessaging
import android.app.Notification
import android.app.NotificationManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import me.leolin.shortcutbadger.ShortcutBadger
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import app.chooser.ChooserDialog
import upload.media.MediaInfo
import upload.media.MediaType
import java.io.File

/**
 * The app's start (README): `mvn -q test -Dtest=AppLauncher [-Dsteps="tap Login; type Nickname=Mina; back; wait 500"]
 * [-Daccount=mina@example.com]`. Starts the backend replacement, stores it as the app's server, starts the
 * manifest's launcher activity, follows the activities it starts and prints each screen (with the windows shown
 * over it) after each step.
 * With -Daccount the device holds that signed-in account for the sign-in stand-ins. `push type=7,ptrNo=12` stores a
 * push and brings the app forward (as a tapped push does); `web {"cmd":"visitOpen"}` is the shown web page's bridge call;
 * `grant CAMERA,RECORD_AUDIO` is the device's settings granting those permissions; `marker` prints the members behind
 * each marker the map shows and `marker 0` taps the first.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    /**
     * The screen that steps act on. start() sets it, and so does settle() when it returns to an
     * earlier screen; views(), windows() and most steps read it.
     */
    private lateinit var activity: Activity

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val backend = Backend().start()
        // The app has started (MainApplication, AppComponents): the device's stored server setting points at the backend.
        backend.install((app as MainApplication).preferenceUtil)
        // The backend is written to the preferences, the stored info is pushed, and only then is
        // the first screen started.
        app.accessUrlUtil.pushStoredServerInfo()
        System.getProperty("qualifiers")?.takeIf { it.isNotBlank() }?.let(RuntimeEnvironment::setQualifiers) // the device's screen (`-Dqualifiers=w360dp-h740dp`)
        // A missing or blank property is skipped by takeIf. Otherwise the account is built from
        // the value and from the value prefixed with google-.
        System.getProperty("account")?.takeIf { it.isNotBlank() }?.let { GoogleSignIn.testAccount = GoogleSignInAccount(it, "google-$it", it) }
        // The launch intent of the package; !! ends the run at once if the package has none.
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Steps are split on ';', trimmed, and empty ones dropped: "tap Login; ; wait 500" gives
        // two steps. A step can therefore never contain a semicolon.
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            println("> $step")
            // Appending "" guarantees a second element: "back" gives verb back with an empty arg.
            // Because of limit 2 the arg keeps its spaces, so "message 1 2 hi there" gives arg "1
            // 2 hi there".
            val (verb, arg) = (step.split(' ', limit = 2) + "").let { it[0] to it[1] }
            // An unknown verb matches no branch and only settles. A branch that destructures a
            // split arg, such as block 3 7, needs every part to be present. A branch using first,
            // single or an index throws when nothing matches, ending the run. In store, a
            // subscription with itemCnt 30 is listed at $3.0 and 3,000,000 micros. In drag, a grid
            // 1000 px wide at density 2 gives a step of (1000 + 16) / 3, about 338.7 px. So drag 1
            // 5 moves slot 0 one step right and one step down.
            when (verb) {
                // The innermost clickable with the label: a tab whose outer and inner views share one gets the inner.
                "tap" -> views().filter { label(it) == arg && it.isClickable }.let { all -> all.first { v -> all.none { o -> o !== v && generateSequence(o.parent) { it.parent }.any { it === v } } } }.performClick()
                "read" -> println("  read " + views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }) // every text the user sees, those inside buttons too
                "tapimage" -> views().first { v -> v is android.widget.ImageView && v.drawable != null && runCatching { v.resources.getResourceEntryName(shadowOf(v.drawable).createdFromResId) }.getOrNull() == arg }.performClick() // an unlabelled picture button, by its picture's name
                "record" -> File(arg).copyTo(File(activity.externalCacheDir, "recording.m4a"), true).let { org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0) } } // the microphone: the clip the recorder writes to its output file (the screen's recording.m4a); the device's player plays clips of 5 s
                "type" -> arg.split('=', limit = 2).let { (field, text) ->
                    // As a user types: a tap focuses the field, its text is deleted, then each key goes to the
                    // focused field and the app answers it before the next.
                    val edit = views().filterIsInstance<EditText>().first { it.hint?.toString() == field || it.text.toString() == field }
                    // A field found by its current text rather than its hint (type Old=New) is
                    // emptied before the keys arrive.
                    edit.requestFocus(); if (edit.text.isNotEmpty()) edit.text.clear()
                    // Each character goes to whichever EditText holds focus at that moment,
                    // falling back to the found field, and the looper runs after each key. So if
                    // the app moves focus after the fourth digit, the remaining digits land in the
                    // next field.
                    text.forEach { key -> ((edit.rootView.findFocus() as? EditText) ?: edit).text.append(key); shadowOf(Looper.getMainLooper()).idle() }
                }
                // Back goes to the top window: a dialog shown over the screen takes it first.
                "back" -> windows().last().takeIf { it !== activity.window.decorView }
                    ?.let { w -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
                    ?: activity.onBackPressed()
                "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong()))
                "debug" -> AppConfig.debugMode = arg != "off" // a debug build: the server switch shows (MainActivity's addServerChange)
                "pick" -> views().filterIsInstance<AdapterView<*>>().first { v -> (0 until v.count).any { v.getItemAtPosition(it).toString() == arg } }.let { v -> v.setSelection((0 until v.count).first { v.getItemAtPosition(it).toString() == arg }) } // a spinner's item by its text
                "store" -> BillingClient.Store.products += amberProducts.map { ProductDetails(it.marketItemCode, "inapp", it.marketItemCode, ProductDetails.OneTimePurchaseOfferDetails("$" + it.price, (it.price.toDouble() * 1e6).toLong(), "USD"), null) } + ProductDetails("service_subscribe_product", "subs", "Premium", null, subscribeProducts.map { ProductDetails.SubscriptionOfferDetails(it.marketItemCode, "offer-" + it.marketItemCode, ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("$" + it.itemCnt / 10.0, it.itemCnt * 100_000L, "USD")))) }) // the device's store lists what the backend sells (subscriptions at $0.10 a day); purchases still end cancelled
                "js" -> views().filterIsInstance<WebView>().first().let { w -> shadowOf(w).webViewClient.shouldOverrideUrlLoading(w, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ -> if (m.name == "getUrl") Uri.parse("yy://return/_fetchQueue/[{\"handlerName\":\"appScript\",\"data\":$arg}]") else null } as WebResourceRequest) } // the page's script hands the bridge a call
                "page" -> println("  page " + shadowOf(views().filterIsInstance<WebView>().first()).lastLoadedUrl) // the address the web view loaded
                "toast" -> println("  toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) // the text of the last toast the user saw
                "restart" -> { activity.finish(); AppConfig.serverInfo = ServerInfoData(); app.accessUrlUtil.pushStoredServerInfo(); start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) } // the app's next start reads its stored server setting
                // `allow` answers the screen's last permission request with a grant; `allow CAMERA,POST_NOTIFICATIONS` is the
                // user granting those in the device's settings.
                "allow" -> if (arg.isNotEmpty()) shadowOf(app).grantPermissions(*arg.split(',').map { if ('.' in it) it.trim() else "android.permission." + it.trim() }.toTypedArray())
                    else shadowOf(activity).lastRequestedPermission?.also { shadowOf(activity).nextStartedActivityForResult }?.let { r -> shadowOf(activity.application).grantPermissions(*r.requestedPermissions); activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(r.requestedPermissions.size)) }
                "open" -> views().first { it.isClickable && label(it).isEmpty() && (it.parent as? View)?.let(::texts).orEmpty().contains(arg) }.performClick()
                "block" -> arg.split(' ').let { (from, to) -> backend.state.table<Block>("blocks") += Block(from.toInt(), to.toInt(), "") } // member FROM blocks TO (on its own device)
                "offline" -> backend.state.table<String>("network").let { if (arg == "off") it.clear() else it.add("offline") } // the device loses its connection (`offline off`: it is back)
                "videochat" -> arg.split(' ').let { (from, to) -> backend.message(from.toInt(), to.toInt(), "", 4) } // member FROM asks TO for a video chat in their room
                "speech" -> org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer().let { shadowOf(it).triggerOnResults(android.os.Bundle().apply { putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(arg)) }); shadowOf(it).triggerOnEndOfSpeech() } // the device's recognizer hears TEXT
                "picture" -> views().filter { it.isClickable && label(it).isEmpty() }[arg.toInt() - 1].performClick() // the user taps the Nth unlabeled picture (a GIF of the strip)
                "swipe" -> views().filter { it.isClickable && label(it).isEmpty() }.takeLast(2).let { (down, up) -> if (arg == "up") up else down }.performClick()
                "message" -> arg.split(' ', limit = 3).let { (from, to, text) -> backend.message(from.toInt(), to.toInt(), text) }
                "scroll" -> views().first { it is androidx.core.widget.NestedScrollView || it is android.widget.ScrollView }.scrollBy(0, arg.toInt()) // the user drags the shown list down by N px (`scroll -N` up)
                "hold" -> views().first { label(it) == arg && it.isLongClickable }.performLongClick()
                "drag" -> arg.split(' ').map { it.toInt() - 1 }.let { (from, to) -> (views().first { androidx.compose.foundation.gestures.drags.containsKey(it) }.parent.parent as ViewGroup).let { grid -> val step = (grid.width + 8 * grid.resources.displayMetrics.density) / 3; androidx.compose.foundation.gestures.drag((grid.getChildAt(from / 3) as ViewGroup).getChildAt(from % 3), androidx.compose.ui.geometry.Offset((to % 3 - from % 3) * step, (to / 3 - from / 3) * step)) } } // the user long-presses the photo grid's FROMth slot and drops it on its TOth (square slots, three a row, 8 dp apart: the stand-in lays no slot out)
                // The device's gallery answers the shown media picker with a local file (`gallery /tmp/a.jpg`).
                // A video (`gallery /tmp/v.mp4`) is answered as the picker's grid hands one on: with the picker's video limits.
                "gallery" -> ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("multi_chooser_dialog") as ChooserDialog).let { d -> if (arg.endsWith(".mp4")) d.sendVideoBundle(pickedVideo(d, File(arg)), true) else d.sendImages(listOf(MediaInfo(0, "Launcher", 1, Uri.fromFile(File(arg)), 0, 0, MediaType.IMAGE)), false) }
                "album" -> (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ChooserDialog>().first().sendImages(listOf(MediaInfo(0, "Launcher", 1, Uri.fromFile(File(arg)), 0, 1, MediaType.VIDEO, duration = org.mp4parser.IsoFile(arg).use { it.movieBox.movieHeaderBox.let { h -> h.duration * 1000 / h.timescale } }, videoPath = arg, mediaSize = File(arg).length().toInt(), thumbnailImageUri = File.createTempFile("frame", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }.path)), true) // `album /tmp/v.mp4`: the device's gallery answers a photo album picker (also a screen's own, as the room's floating menu opens) with a video, as its grid hands one back with the photos: the clip, its size, length and first frame
                "photo" -> { Robolectric.buildContentProvider(DeviceGallery::class.java).create("media"); DeviceGallery.photos += File(arg) } // a photo taken with the device's camera: it is in the device's gallery (the media store the picker's grid reads)
                "camera" -> { Robolectric.buildContentProvider(DeviceGallery::class.java).create("media"); camera.CameraController.scene = File(arg) } // what the device's camera films: the clip it records (saved videos go to the device's media store)
                "link" -> Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.packageName).let { activity.startActivity(it.setClassName(app, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name)) }
                "push" -> push(app, arg.split(',').associate { it.substringBefore('=').trim() to it.substringAfter('=') })
                "tapnotification" -> activity.startActivity(shadowOf(notification!!.contentIntent).savedIntent)
                "home" -> running.onEach { if (it.get() === activity) it.pause().stop() }.clear() // the screens under it are stopped already
                "marker" -> DefaultClusterRenderer.last!!.let { if (arg.isEmpty()) println("  markers ${it.shownSizes()}") else it.tap(arg.toInt()) }
                "blank" -> views().filter { it.isClickable && label(it).isEmpty() }[arg.toInt() - 1].performClick() // `blank 3`: the user taps the third clickable that has no label (an icon without a description)
                "nth" -> arg.split(' ', limit = 2).let { (n, text) -> views().filter { label(it) == text && it.isClickable }[n.toInt() - 1].performClick() } // `nth 2 iconAdd`: the second clickable with that label
                "mymarker" -> com.google.android.gms.maps.GoogleMap.last!!.let { m -> m.markerClicks.keys.filter { it.isVisible }.forEach(m::tap) } // my own marker (shown while my boost runs)
                "answer" -> arg.split(' ').let { (from, answer) -> backend.answerCall(from.toInt(), 0, answer == "accept") } // member FROM accepts or denies the call asked of it
                "hangup" -> backend.endCall(arg.toInt()) // member FROM ends its call
                "call" -> arg.split(' ').let { (from, to) -> backend.call(from.toInt(), to.toInt()) } // member FROM's call to TO is put through
                "phone" -> app.sendBroadcast(Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(android.telephony.TelephonyManager.EXTRA_STATE, arg.uppercase())) // the device's phone state: ringing, offhook (a call picked up) or idle
                "like" -> arg.split(' ').let { (from, to) -> backend.like(from.toInt(), to.toInt()) } // member FROM likes TO
                "signin" -> arg.split(' ').let { (memNo, device) -> backend.signInElsewhere(memNo.toInt(), device) } // another device DEVICE signs in as MEMNO
                "signout" -> arg.split(' ', limit = 2).let { backend.signOut(it[0].toInt(), it.getOrElse(1) { "" }) } // the operator signs MEMNO out, with a message
                "freeamber" -> backend.giveFreeAmber(arg.toInt()) // the server's daily free amber for MEMNO
                "inspection" -> backend.inspection() // the server goes into maintenance: its next answer is HTTP 800
                "move" -> arg.split(' ').let { (n, lat, lng) -> backend.state.members.getValue(n.toInt()).apply { this.lat = lat.toDouble(); this.lng = lng.toDouble() } } // member N's device reports where it is
                "after" -> views().let { v -> v.drop(v.indexOfFirst { it is TextView && it.text.toString() == arg }).first { it.isClickable } }.performClick() // the user taps the unlabelled button just after a text (an introduction card's like)
                "before" -> views().let { v -> v.take(v.indexOfFirst { it is TextView && it.text.toString() == arg }).last { it.isClickable } }.performClick() // the user taps the button a text is drawn over, just before it (the like bar's amber button)
                "doubletap" -> androidx.compose.foundation.gestures.doubleTap(views().filter { androidx.compose.foundation.gestures.doubleTaps.containsKey(it) }[arg.ifEmpty { "1" }.toInt() - 1]) // the user double-taps the screen's first (or Nth) view that takes a double tap (a media pager's page)
                "paste" -> arg.split('=', limit = 2).let { (field, text) -> views().filterIsInstance<EditText>().first { it.hint?.toString() == field || it.text.toString() == field }.let { e -> e.requestFocus(); e.text.replace(0, e.text.length, text); shadowOf(Looper.getMainLooper()).idle() } } // the user pastes TEXT into the field at once (`paste =19980`), where `type` keys it in
                "frame" -> views().filterIsInstance<androidx.camera.view.PreviewView>().forEach { it.bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.GRAY) } } // the device's camera hands each shown preview a frame (a plain grey picture)
                "reloads" -> running.map { it.get() }.filterIsInstance<com.zaldebex.global.ui.webview.WebViewActivity>().forEach { println("  reloads " + shadowOf(it.binding.webView).reloadInvocations) } // how often each open web view (shown or under another screen) reloaded its page
                "layout" -> views().forEach { v -> IntArray(2).also(v::getLocationOnScreen).let { (x, y) -> println("  ${v.javaClass.simpleName} ${runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")} \"${label(v).take(30)}\" ${v.width}x${v.height} at $x,$y") } } // each shown view's size and place on the screen, in px
                "shot" -> android.graphics.Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888).let { b -> val c = android.graphics.Canvas(b); windows().forEach { w -> IntArray(2).also(w::getLocationOnScreen).let { (x, y) -> c.save(); c.translate(x.toFloat(), y.toFloat()); w.draw(c); c.restore() } }; File(arg).outputStream().use { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } } // a picture of the screen (needs -Drobolectric.graphicsMode=NATIVE)
                "clip" -> org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(arg.toInt(), 0) } // the device's player reads each audio or video clip as ARG ms long (a voice introduction)
            }
            // Runs after every step, so each step's output ends with the screen as it stands once
            // screen changes have been followed.
            settle()
        }
        // Reached only once every step has run.
        backend.shutdown()
    }

    /** The bundle the picker's grid gives a picked video (MediaPickerViewModel.returnVideoBundle): the file, its length and the picker's limits. */
    private fun pickedVideo(dialog: ChooserDialog, file: File) = dialog.requireArguments().getParcelable<app.model.VideoInfo>("video_info")!!.let { info ->
        val header = org.mp4parser.IsoFile(file.path).use { it.movieBox.movieHeaderBox.let { h -> h.duration * 1000 / h.timescale } }
        // header is the movie header's duration in ms: a duration of 90000 at timescale 30000
        // gives 3000.
        android.os.Bundle().apply {
            putString("videoUri", Uri.fromFile(file).toString()); putLong("videoDuration", header)
            // The picker's limits are given in seconds and stored multiplied by 1000, so a
            // videoMaxSec of 60 is put as 60000.
            putLong("minSeconds", info.videoMinSec * 1000L); putLong("maxSeconds", info.videoMaxSec * 1000L)
            putString("baseUrl", info.baseUrl); putString("subUrl", info.subUrl); putString("memNo", info.memNo); putString("type", info.videoType)
        }
    }

    /**
     * Covers the unchecked cast of the loaded class to an Activity class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        // Loads the activity class by the intent's component name; settle() only calls start with
        // intents that name a component.
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // The screen it covers is paused and stopped, as on the device (it resumes when shown again).
        if (::activity.isInitialized) running.lastOrNull { it.get() === activity }?.pause()?.stop()
        // setup() takes the activity through create, start and resume. Its controller is appended,
        // so running keeps start order and its last entry is the newest screen.
        activity = Robolectric.buildActivity(cls, intent).setup().also { running += it }.get()
        // May recurse back into start when the new screen starts another one at once.
        settle()
    }

    /** Lets the main looper and the backend answer, follows a started activity, then prints the screen. */
    private fun settle() {
        // Fifty rounds of idling with a 20 ms sleep give work on other threads about a second of
        // wall time to post back to the main looper.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // A screen that finished under another is gone on the device: its lifecycle ends, and its collectors with it.
        running.filter { it.get().isFinishing && it.get() !== activity }.forEach { running -= it; it.destroy() } // stopped already
        // Takes the oldest intent the current activity started off the shadow's queue, so each
        // started screen is followed only once.
        val next = shadowOf(activity).nextStartedActivity
        // Only an intent that names a component is followed; the printed hop looks like
        // [MainActivity] -> WebViewActivity.
        if (next?.component != null) return println("[${activity.javaClass.simpleName}] -> ${next.component!!.className.substringAfterLast('.')}").also { start(next) }
        // A screen that closed (back, its own close) shows again the one it was started over.
        if (activity.isFinishing) running.lastOrNull { !it.get().isFinishing }?.let {
            println("[${activity.javaClass.simpleName}] closed -> ${it.get().javaClass.simpleName}")
            // The closing screen is paused and stopped first. Then the earlier screen is restarted
            // and given the closing screen's result code and intent, and a failure of that
            // hand-off is ignored.
            running.find { c -> c.get() === activity }?.pause()?.stop()
            // As the device does, a screen started for a result hands its result to the screen that started it.
            it.restart(); runCatching { shadowOf(it.get()).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
            // The earlier screen becomes activity again. settle recurses, so a screen that closes
            // or starts another straight away is also handled.
            activity = it.resume().get(); return settle()
        }
        // A screen of another app started for a result (the sign-in stand-ins' account picker): the device answers it,
        // with the signed-in account when it holds one. A permission request waits for the user (allow).
        if (next != null && next.action != "android.content.pm.action.REQUEST_PERMISSIONS") shadowOf(activity).nextStartedActivityForResult?.let {
            // RESULT_OK when a test account is set and RESULT_CANCELED otherwise, both with an
            // empty intent; settle then recurses to follow what the answer leads to.
            shadowOf(activity).receiveResult(it.intent, if (GoogleSignIn.testAccount != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
            return settle()
        }
        // Reached once nothing is left to follow: the screen's class name comes first, then its
        // windows.
        println("[${activity.javaClass.simpleName}]")
        // Windows other than the activity's own decor view are marked [window], so a dialog's
        // views print under that marker.
        windows().forEach { if (it !== activity.window.decorView) println(" [window]"); show(it) }
    }

    private fun windows() = windowsOf(activity)

    /** Prints a shown view (a field, a button with its label, a text outside buttons), then its children. */
    private fun show(view: View, inButton: Boolean = false) {
        // isShown also checks the ancestors, so a hidden group's whole subtree is skipped.
        if (!view.isShown) return
        // A button is a clickable view with a label. inButton is passed down, so texts inside a
        // button are not printed again, while fields inside it still are.
        val button = view.isClickable && label(view).isNotEmpty()
        when {
            view is EditText -> println("  field \"${view.hint ?: ""}\" = \"${view.text}\"")
            button -> println("  button \"${label(view)}\"")
            view is TextView && view.text.isNotEmpty() && !inButton -> println("  text \"${view.text}\"")
        }
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { show(g.getChildAt(it), inButton || button) } }
    }

    private fun views() = viewsOf(activity)

    /** The activities started and not yet sent to the background by `home` (the device's home button). */
    private val running = mutableListOf<ActivityController<out Activity>>()

    /** The notification the last push posted, which `tapnotification` opens. */
    private var notification: Notification? = null

    /**
     * Sends [data] as the app's server would, to the push token the app registered, through the
     * Firebase stand-in, then prints the notification it posted (none while the app is in the foreground).
     */
    private fun push(app: MainApplication, data: Map<String, String>) {
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Snapshot taken before delivery, so only notifications this push adds are considered.
        val before = shown.allNotifications.toSet()
        // A false return from deliver is reported as no registered token.
        println(if (FirebaseMessaging.deliver(app.preferenceUtil.pushkeyToken, data)) "  push delivered" else "  push not delivered: no token registered")
        shadowOf(Looper.getMainLooper()).idle()
        // The flag test drops group summaries, so the newest individual notification this push
        // added is kept; with none added, notification becomes null.
        notification = shown.allNotifications.lastOrNull { it !in before && it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        println(notification?.let { "  notification on \"${it.channelId}\": \"${it.extras.getCharSequence(Notification.EXTRA_TITLE)}\" / \"${it.extras.getCharSequence(Notification.EXTRA_TEXT)}\"" }
            ?: "  no notification posted")
        println("  app badge ${ShortcutBadger.count}")
    }
}
