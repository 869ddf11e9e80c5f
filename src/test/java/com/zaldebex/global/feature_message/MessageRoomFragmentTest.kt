/*
 * Exercises MessageFragment inside MessageActivity, opened with activityType "gotoMessage" and
 * ptrNo 1 while signed in as member 2, against a local Backend. Each test signs in, builds the
 * activity and finds the single MessageFragment. It then acts through the fragment's data binding,
 * its view model or its public send methods. awaitTrue runs the main looper until the views, the
 * view model or the backend's tables show the outcome. Energy tests set MESSAGE_ENERGY_PAGE to 0
 * to reach the energy-lack dialog. Outcomes are read from the messageRoutes room, the stored files
 * table, recorded requests and shown texts.
 */
package com.zaldebex.global.feature_message

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.core.context.AppConfig
import app.preferences.isChatEnabled
import app.ui.findView
import app.ui.texts
import backend.Backend
import backend.BackendState
import backend.Member
import backend.MESSAGE_ENERGY_PAGE
import backend.energy
import backend.message
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.UserInfoData
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.GifItemData
import com.zaldebex.global.feature_message.fragment.MessageFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The view-based room (MessageFragment in MessageActivity "gotoMessage"): its messages, a text sent. */
@RunWith(RobolectricTestRunner::class)
class MessageRoomFragmentTest {
    /**
     * Supplies the preference and server-info helpers used in the init block and by every sign-in.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * A fresh backend is started for each test instance with only Mina (1) and Joon (2).
     */
    private val backend = Backend(BackendState().apply {
        members[1] = Member(memNo = 1, nick = "Mina", sex = "f")
        members[2] = Member(memNo = 2, nick = "Joon", sex = "m")
    }).start()
    /**
     * Each test sets this field, and the video test replaces it each time it reopens a room. It
     * stays null if a test fails before building a screen.
     */
    private var screen: ActivityController<MessageActivity>? = null

    /**
     * Property initializers run first, so the backend is started before it is installed and the
     * stored server info is pushed.
     */
    init {
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
    }

    @After
    fun stop() {
        // The safe calls skip teardown when no screen was built.
        screen?.pause()?.stop()?.destroy()
        // Running the looper lets work posted during destroy finish before the backend goes away.
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /**
     * Polls check for up to 10 seconds, running the main looper and sleeping 10 ms each turn. The
     * final assert evaluates check once more. message is also evaluated there every time, pass or
     * fail, so diagnostics such as drained requests are always built once.
     */
    private fun awaitTrue(message: () -> String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(message(), check())
    }

    /** Joon opens Mina's room: the push row flips the switch to ON and stores it; translate is sent (prtYn) and shown. */
    @Test
    fun pushAndTranslateTogglesShowAndStoreTheirState() {
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessage").putExtra("ptrNo", 1)
        screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        // single() fails unless exactly one MessageFragment is attached.
        val fragment = screen!!.get().supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        // ptrBinding holds the partner menu's rows, switch and status text.
        val menu = DataBindingUtil.getBinding<app.binding.MessageFragmentBinding>(fragment.requireView())!!.ptrBinding
        val viewModel = MessageFragment.viewModel(fragment)
        // Toggling starts only after the stored translate flag has been read as off, so the later
        // check sees a real change.
        awaitTrue({ "stored translate flag not read" }) { !viewModel.isTranslateOn }
        menu.pushRow.performClick()
        // The push switch, its status text and the stored chat preference must all agree before
        // the test moves on.
        awaitTrue({ "${menu.statusText.text}" }) { menu.pushSwitch.isChecked && menu.statusText.text == "ON" && app.preferenceUtil.isChatEnabled() }
        menu.detailText.performClick()
        // Both the view model's flag and the first value of the pair in translateLive must turn
        // true.
        awaitTrue({ "${viewModel.translateLive.value}" }) { viewModel.isTranslateOn && viewModel.translateLive.value?.first == true }
        // The sequence is lazy, so any stops at the first match. Otherwise it drains requests
        // until none arrives for 2 seconds. Each entry joins the request path and its body.
        val sent = generateSequence { backend.server.takeRequest(2, java.util.concurrent.TimeUnit.SECONDS) }.map { it.path + it.body.readUtf8() }
        // Requires a msgTransSet request whose JSON body holds prtYn set to "y".
        assertTrue(sent.any { it.contains("msgTransSet") && it.contains("\"prtYn\":\"y\"") })
    }

    /** Joon picks a GIF in Mina's room: the send check (code 1, no subscription) sends it with type "e"; the server holds it. */
    @Test
    fun aGifIsSentAfterTheSendCheck() {
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessage").putExtra("ptrNo", 1)
        screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        val fragment = screen!!.get().supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        // The GIF URL points at the local backend.
        val gif = GifFormatData("${backend.url}/gif/wave.gif", 200, 120)
        // sendGif is called directly, skipping the GIF picker.
        fragment.sendGif(GifItemData("wave", gif, gif))
        // The backend keeps message routes under "messageRoutes". single() requires exactly one.
        val routes = backend.state.table<backend.MessageRoutes>("messageRoutes")
        awaitTrue({ "${routes.single().room(2, 1).map { it.type to it.etc }}" }) {
            // Waits for a type-10 message in Joon's room with Mina whose etc JSON carries this
            // GIF's URL.
            routes.single().room(2, 1).any { it.type == 10 && it.etc?.optString("gifUrl") == gif.url }
        }
    }

    /** With no message energy the check answers -16: the energy-lack dialog; its reward ad has no fill, so nothing is sent. */
    @Test
    fun aGifWithoutEnergyOffersTheRewardAdAndSendsNothingOnNoFill() {
        // Energy is emptied before sign-in, so the send check sees no energy from the first
        // request onward.
        backend.state.energy(2, MESSAGE_ENERGY_PAGE).count = 0
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessage").putExtra("ptrNo", 1)
        screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        val fragment = screen!!.get().supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        val gif = GifFormatData("${backend.url}/gif/wave.gif", 200, 120)
        fragment.sendGif(GifItemData("wave", gif, gif))
        // The dialog may be attached to either the fragment's child manager or the activity's, so
        // both lists are searched.
        val dialogs = { fragment.childFragmentManager.fragments + screen!!.get().supportFragmentManager.fragments }
        // The test waits for the view as well, because requireView below throws until the dialog's
        // view exists.
        awaitTrue({ "${dialogs()}" }) { dialogs().any { it is app.dialog2.DialogBuilder && it.view != null } }
        val dialogView = dialogs().first { it is app.dialog2.DialogBuilder }.requireView()
        assertTrue(texts(dialogView).toString(), texts(dialogView).contains(app.getString(com.zaldebex.global.R.string.body_send_msg_energy_lack_women)))
        // The reward button is matched by its string resource among clickable, shown TextViews.
        // The !! fails if the button is missing.
        findView(dialogView) { it.isClickable && it.isShown && (it as? android.widget.TextView)?.text?.toString() == app.getString(com.zaldebex.global.R.string.send_msg_reward_button) }!!.performClick()
        // The flow counts as settled once no PurchaseRequest fragment remains.
        awaitTrue({ "${dialogs()}" }) { dialogs().none { it is app.dialog2.PurchaseRequest } }
        // No type-10 message may have been stored.
        assertTrue(backend.state.table<backend.MessageRoutes>("messageRoutes").single().room(2, 1).none { it.type == 10 })
    }

    /** Joon (2) opens Mina's (1) room: her message shows; the send button waits for a text; a text typed and sent shows and reaches the server. */
    @Test
    fun showsTheRoomAndSendsAText() {
        // Mina's message is seeded before the room opens, so the first page loads it.
        backend.message(1, 2, "Hello Joon")
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessage").putExtra("ptrNo", 1)
        screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        val root = screen!!.get().window.decorView
        val fragment = screen!!.get().supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        // The list is used only in the failure message below.
        val list = findView(root) { it is RecyclerView && it.id == com.zaldebex.global.R.id.messageList } as RecyclerView
        // On failure, the message shows the view model's live data, the adapter's item count,
        // every shown text and each recorded request's path with the first 200 characters of its
        // body.
        awaitTrue({ "${MessageFragment.viewModel(fragment).msgLiveData.value} ${list.adapter?.itemCount} ${texts(root)} " + generateSequence { backend.server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.map { it.path + " " + it.body.readUtf8().take(200) }.toList() }) { texts(root).contains("Hello Joon") }
        val binding = fragment.requireView().let { androidx.databinding.DataBindingUtil.getBinding<app.binding.MessageFragmentBinding>(it)!! }
        // The send button is enabled only while the field holds more than blanks (EnableOnTextChangedCoroutine).
        assertTrue(!binding.sendButton.isEnabled)
        // A field of spaces only must leave the button disabled.
        binding.messageInput.setText("  ")
        assertTrue(!binding.sendButton.isEnabled)
        binding.messageInput.setText("Hi Mina")
        assertTrue(binding.sendButton.isEnabled)
        binding.sendButton.performClick()
        // The text must be both shown in the room and stored in Joon's room with Mina.
        awaitTrue({ texts(root).toString() }) { texts(root).contains("Hi Mina") && backend.state.table<backend.MessageRoutes>("messageRoutes").single().room(2, 1).any { it.cont == "Hi Mina" } }
    }
    /** A typed text meets the same send check: with no message energy, the energy-lack dialog; its reward ad (SendMessageRewardHandler2) has no fill, so the text is not sent. */
    @Test
    fun aTextWithoutEnergyOffersTheRewardAdAndSendsNothingOnNoFill() {
        // With energy at 0, the send check routes the typed text to the energy-lack dialog.
        backend.state.energy(2, MESSAGE_ENERGY_PAGE).count = 0
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessage").putExtra("ptrNo", 1)
        screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        val fragment = screen!!.get().supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        val binding = fragment.requireView().let { androidx.databinding.DataBindingUtil.getBinding<app.binding.MessageFragmentBinding>(it)!! }
        binding.messageInput.setText("Hi Mina")
        binding.sendButton.performClick()
        // Both fragment managers are searched, as in the GIF case.
        val dialogs = { fragment.childFragmentManager.fragments + screen!!.get().supportFragmentManager.fragments }
        awaitTrue({ "${dialogs()}" }) { dialogs().any { it is app.dialog2.DialogBuilder && it.view != null } }
        val dialogView = dialogs().first { it is app.dialog2.DialogBuilder }.requireView()
        findView(dialogView) { it.isClickable && it.isShown && (it as? android.widget.TextView)?.text?.toString() == app.getString(com.zaldebex.global.R.string.send_msg_reward_button) }!!.performClick()
        awaitTrue({ "${dialogs()}" }) { dialogs().none { it is app.dialog2.PurchaseRequest } }
        // The typed text must never have reached the server's room.
        assertTrue(backend.state.table<backend.MessageRoutes>("messageRoutes").single().room(2, 1).none { it.cont == "Hi Mina" })
    }
    /** The attach button's floating menu: its album opens the picker, a picked video goes to uploadVideo; its clip and thumbnail go to the upload server, which then sends the video message with their URLs. */
    @Test
    fun aVideoIsUploadedWithItsThumbnailAndSent() {
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[2]!!, "d2")
        AppConfig.updateUserInfo(UserInfoData(memNo = 2))
        // Only this test also sets the API key, taking it from the same token.
        AppConfig.setApiKey(app.preferenceUtil.authToken)
        val intent = Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessage").putExtra("ptrNo", 1)
        screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        val fragment = screen!!.get().supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        // The path resolves against the test's working directory, and the clip's bytes are
        // compared with the upload later.
        val clip = java.io.File("src/test/data/clip.mp4").absoluteFile
        // A small temp file serves as the thumbnail. Its bytes are compared with the stored
        // upload, and the file is deleted when the JVM exits.
        val thumb = java.io.File.createTempFile("thumb", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)); deleteOnExit() }
        // Camera and media-read permissions are granted before the attach menu opens.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO")
        fragment.requireView().findViewById<View>(com.zaldebex.global.R.id.attachButton).performClick()
        // Running the looper commits the transaction that adds the floating menu.
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires the attach button to have added exactly one floating-menu fragment.
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<com.zaldebex.global.feature_message.fragment.MessageRoomFragment>().single()
        menu.requireView().findViewById<View>(com.zaldebex.global.R.id.containerFloatingAlbum).performClick()
        // Tapping album should attach a ChooserDialog to the fragment's child manager.
        awaitTrue({ "${fragment.childFragmentManager.fragments}" }) { fragment.childFragmentManager.fragments.any { it is app.chooser.ChooserDialog } }
        (fragment.childFragmentManager.fragments.single { it is app.chooser.ChooserDialog } as app.chooser.ChooserDialog).sendImages(listOf(upload.media.MediaInfo(0, "", 1, android.net.Uri.fromFile(clip), 0, 1, upload.media.MediaType.VIDEO, duration = 5000, videoPath = clip.path, thumbnailImageUri = thumb.path, mediaSize = clip.length().toInt())), true)
        val routes = backend.state.table<backend.MessageRoutes>("messageRoutes")
        // Type 2 is the message this upload is expected to produce in Joon's room with Mina.
        awaitTrue({ "${routes.single().room(2, 1).map { it.type to it.etc }}" }) { routes.single().room(2, 1).any { it.type == 2 } }
        // The message's etc JSON holds a mediaData object with the clip and thumbnail URLs.
        val media = routes.single().room(2, 1).single { it.type == 2 }.etc!!.getJSONObject("mediaData")
        val files = backend.state.table<backend.StoredFile>("files")
        // Each URL must end with exactly one stored file's key, and that file's bytes must equal
        // the local clip's.
        assertTrue(files.single { media.getString("mediaUrl").endsWith(it.key) }.bytes.contentEquals(clip.readBytes()))
        // The thumbnail URL is checked the same way against the temp file's bytes.
        assertTrue(files.single { media.getString("mediaThumbUrl").endsWith(it.key) }.bytes.contentEquals(thumb.readBytes()))
        // The room opened again (its first page, getMsgList) shows the video as Joon's video row, and Mina's room with Joon as her partner's.
        val row = { me: Int, ptr: Int, id: Int ->
            screen!!.pause().stop().destroy()
            app.preferenceUtil.authToken = backend.state.signIn(backend.state.members[me]!!, "d$me")
            AppConfig.updateUserInfo(UserInfoData(memNo = me))
            screen = Robolectric.buildActivity(MessageActivity::class.java, Intent(app, MessageActivity::class.java).putExtra("activityType", "gotoMessage").putExtra("ptrNo", ptr)).setup()
            awaitTrue({ texts(screen!!.get().window.decorView).toString() }) { findView(screen!!.get().window.decorView) { it.id == id && it.isShown } != null }
        }
        // Each row call destroys the current screen, signs in as me, opens the room with ptr and
        // waits until a view with the given id is shown. Joon's pass looks for iconView.
        row(2, 1, com.zaldebex.global.R.id.iconView)
        // Mina's pass reopens the same room from her side and looks for ivThumbNail.
        row(1, 2, com.zaldebex.global.R.id.ivThumbNail)
    }
}
