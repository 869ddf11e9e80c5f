package app.home.ui

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import app.res.StringIds
import app.databinding2.FilterSheetBinding
import app.dialog2.ConfirmDialogRequest
import app.core.context.AppConfig
import app.preferences.AppPreferences
import com.google.gson.Gson
import com.zaldebex.global.common_model.main.CommonMyInfo
import backend.Backend
import backend.UpDown
import backend.Block
import backend.Like
import android.widget.EditText
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity
import backend.profileOf
import backend.wallet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import android.content.Intent
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.ui.main.MainActivity
import dialogfragment.ComposeDialog
import com.zaldebex.global.ui.main.home.dialog.HomeFilterDialog
import com.zaldebex.global.ui.navigation.NavigationViewModel
import modules.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** In the main screen, the home tab shows the first card from the backend, its up button likes that member, and its filter (ages, country) narrows the cards. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentV3Test {
    private val backend = Backend().start()
    private var screen: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(getMainLooper()).idle() // the destroyed screen's event collectors end, so the next test's posts are not held by them
        AppConfig.updateMyInfo(null)
        AppConfig.profileCheck = com.zaldebex.global.common_model.main.TotalProfileCheck() // a check's coach mark stays with its test
        backend.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            // The list waits 2 s (the looper's clock) without an own profile.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The main screen signed in as Mina (101) in Seoul, on its home tab once the first card shows. */
    /** Mina's card with a voice answer of [lengthMs] ms, whose voice like is opened. */
    private fun openVoiceLike(lengthMs: Int): HomeFragmentV3 {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(lengthMs, 0) }
        backend.state.profileOf(102).media.add(mapOf("id" to 7, "url" to "/files/seed/102.m4a", "thumbnailUrl" to "", "type" to "audio",
            "representativeYn" to "n", "orderNumber" to 1, "promptCode" to 4, "prompt" to "My song"))
        val home = startHome()
        waitFor { views(home.requireView()).any { it.contentDescription == "like voice" } }
        views(home.requireView()).first { it.contentDescription == "like voice" }.performClick()
        return home
    }

    private fun startHome(): HomeFragmentV3 = openHome(granted = true).also { home ->
        waitFor { texts(home.requireView()).contains("Leo") }
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Leo"))
    }

    private fun openHome(granted: Boolean): HomeFragmentV3 {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(101), "device-1")
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val seoul = Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.5; longitude = 127.0; time = 1 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(seoul)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }.get()
        // The tabs come once the member's own info has loaded, as the main screen routes them.
        waitFor { AppConfig.getMyInfo() != null }
        // The home tab as the main screen's navigation bar picks it.
        ViewModelProvider.create(activity)[NavigationViewModel::class].setNavigationType(NavigationType.Home)
        waitFor { activity.supportFragmentManager.fragments.any { it is HomeFragmentV3 } }
        return activity.supportFragmentManager.fragments.filterIsInstance<HomeFragmentV3>().single()
    }

    @Test
    fun withoutLocationTheHomeAsksForItAndAGrantShowsTheFirstCard() {
        val home = openHome(granted = false)
        val activity = home.requireActivity()
        waitFor { home.childFragmentManager.fragments.any { it is ConfirmDialogRequest } }
        val ask = home.childFragmentManager.fragments.filterIsInstance<ConfirmDialogRequest>().single()
        // The button that reads confirm asks (it ran the dialog's cancel while the binding labelled the buttons the other way round).
        clickables(ask.requireView()).single { (it as? TextView)?.text == ask.getString(StringIds.location_permission_confirm) }.performClick()
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission!!
        // Fine location with coarse, as Android 12 and later ignore a request for fine location alone.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        // The device's permission dialog answers allow.
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        waitFor { texts(home.requireView()).contains("Leo") }
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Leo"))
    }

    @Test
    fun theHomeTabShowsTheFirstCardAndItsUpButtonLikesItThenTheNextShows() {
        val home = startHome()

        clickables(home.requireView()).last().performClick()
        val upDowns = backend.state.table<UpDown>("upDown")
        waitFor { upDowns.isNotEmpty() }
        assertEquals(listOf(Triple(101, 102, "y")), upDowns.map { Triple(it.memNo, it.ptrMemNo, it.procSlct) })
        // The next card: the list without Leo.
        waitFor { texts(home.requireView()).contains("Yuki") }
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Yuki"))
    }

    @Test
    fun itsDownButtonPassesTheCardAndTheNextShows() {
        val home = startHome()
        // The signed-in member as the main screen keeps it once its member info is loaded.
        AppConfig.updateMyInfo(Gson().fromJson("""{"member":{"memNo":101,"gender":"f"},"access":{}}""", CommonMyInfo::class.java))
        val buttons = clickables(home.requireView())
        buttons[buttons.size - 2].performClick()
        val upDowns = backend.state.table<UpDown>("upDown")
        waitFor { upDowns.isNotEmpty() }
        assertEquals(listOf(Triple(101, 102, "d")), upDowns.map { Triple(it.memNo, it.ptrMemNo, it.procSlct) })
        waitFor { texts(home.requireView()).contains("Yuki") }
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Yuki"))
    }

    @Test
    fun theFilterButtonOpensTheFilterWhoseAgesAndCountryNarrowTheCards() {
        val home = startHome()
        clickables(home.requireView()).single { it.contentDescription == "filter" }.performClick()
        waitFor { home.childFragmentManager.fragments.any { it is HomeFilterDialog } }
        val dialog = home.childFragmentManager.fragments.filterIsInstance<HomeFilterDialog>().single()
        val sheet = DataBindingUtil.getBinding<FilterSheetBinding>(dialog.requireView())!!
        // Ages 25 to 35 keep Leo (31, US) and Omar (29, FR); the country search's one row, France, keeps Omar.
        sheet.rangeSlider1.values = listOf(25f, 35f)
        sheet.searchEditText.setText("fr")
        assertEquals(listOf("France"), texts(sheet.recyclerView1))
        sheet.recyclerView1.getChildAt(0).performClick()
        sheet.applyButton.performClick()

        waitFor { texts(home.requireView()).contains("Omar") }
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Omar"))
        val stored = dialog.preferenceUtil.getFilterData(home.homeViewModel.memNo)
        assertEquals(25 to 35, stored.commonFilterData.age)
        assertEquals(setOf("FR"), stored.homeFilterData?.country)
    }

    @Test
    fun backOnTheHomeTabShowsTheEndingPopupWhoseTapStaysAndWhoseDismissLeaves() {
        val home = startHome()
        val activity = home.requireActivity()
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<ComposeDialog>().singleOrNull()

        activity.onBackPressed()
        waitFor { popup()?.isResumed == true }
        // A tap on the popup closes it and the app stays.
        clickables(popup()!!.requireView()).first().performClick()
        waitFor { popup() == null }
        assertEquals(null, popup())
        assertFalse(home.mainViewModel.backPressEnabled.value)
        assertFalse(activity.isFinishing)

        // Back again, then the popup dismissed (a touch outside it) while it shows: the app closes.
        activity.onBackPressed()
        waitFor { popup()?.isResumed == true }
        popup()!!.dialog!!.cancel()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    /** With the location ask refused, the home shows the settings prompt, whose button opens the app's settings. */
    @Test
    fun aRefusedLocationShowsTheSettingsPromptWhichOpensTheAppSettings() {
        val home = openHome(granted = false)
        waitFor { home.childFragmentManager.fragments.any { it is ConfirmDialogRequest } }
        home.childFragmentManager.fragments.filterIsInstance<ConfirmDialogRequest>().single().dismiss()
        val activity = home.requireActivity()
        waitFor { home.homeViewModel.container.stateFlow.value.hasLocationPermission == false }
        waitFor { allViews().any { it.isClickable && texts(it).contains(activity.getString(StringIds.locationSettingButton)) } }
        allViews().first { it.isClickable && texts(it).contains(activity.getString(StringIds.locationSettingButton)) }.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    /** Every window's views (the prompt is a dialog of its own). */
    @Suppress("UNCHECKED_CAST")
    private fun allViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).flatMap { views(it) }
    }

    /** The like on an about-me answer opens its comment screen; the like goes with the comment and the next card shows. */
    @Test
    fun anAboutMeLikeWithACommentIsSentAndTheNextCardShows() {
        backend.state.profileOf(102).introduces.add(mapOf("introduceNo" to 1, "promptCode" to 3, "prompt" to "", "introduceOriginal" to "Rock walls.",
            "introduceTranslate" to "", "introduceLanguage" to "en"))
        val home = startHome()
        waitFor { texts(home.requireView()).contains("Rock walls.") }
        views(home.requireView()).first { v ->
            v.isClickable && texts(v).isEmpty() && generateSequence(v.parent as? View) { it.parent as? View }.take(2).any { texts(it).contains("Rock walls.") }
        }.performClick()
        waitFor { views(home.requireView()).any { it is EditText } }
        views(home.requireView()).filterIsInstance<EditText>().single().setText("Hello Leo")
        waitFor { clickables(home.requireView()).any { texts(it).any { t -> t.contains("Leo") } && texts(it).size == 1 && it.contentDescription == null } }
        clickables(home.requireView()).first { texts(it).any { t -> t.contains("Leo") } && texts(it).size == 1 && it.contentDescription == null }.performClick()

        val likes = backend.state.table<Like>("like")
        waitFor { likes.isNotEmpty() && texts(home.requireView()).contains("Yuki") }
        assertEquals(listOf(listOf<Any>(101, 102, "Hello Leo", "Rock walls.")), likes.map { listOf(it.memNo, it.ptrMemNo, it.comment, it.aboutMe) })
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Yuki"))
    }

    /** The like on the voice clip opens its comment screen, where the clip plays; the like goes with the comment and the next card shows. */
    @Test
    fun aVoiceLikeWithACommentIsSentAndTheNextCardShows() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(12000, 0) }
        backend.state.profileOf(102).media.add(mapOf("id" to 7, "url" to "/files/seed/102.m4a", "thumbnailUrl" to "", "type" to "audio",
            "representativeYn" to "n", "orderNumber" to 1, "promptCode" to 4, "prompt" to "My song"))
        val home = startHome()
        waitFor { views(home.requireView()).any { it.contentDescription == "like voice" } }
        views(home.requireView()).first { it.contentDescription == "like voice" }.performClick()
        // The comment screen plays the clip: its length shows once the player has read it.
        waitFor { texts(home.requireView()).contains("00:12") }
        assertEquals(texts(home.requireView()).toString(), 2, texts(home.requireView()).count { it == "My song" })
        views(home.requireView()).filterIsInstance<EditText>().single().setText("Nice voice")
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        clickables(home.requireView()).first { texts(it).any { t -> t.contains("Leo") } && texts(it).size == 1 && it.contentDescription == null }.performClick()

        val likes = backend.state.table<Like>("like")
        waitFor { likes.isNotEmpty() && texts(home.requireView()).contains("Yuki") }
        assertEquals(listOf(listOf<Any>(101, 102, "e", "Nice voice")), likes.map { listOf(it.memNo, it.ptrMemNo, it.likeSlct, it.comment) })
        val sent = generateSequence { backend.server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.last { it.path!!.contains("like/insV2") }
        assertTrue(sent.body.readUtf8().contains("\"voiceNo\":7"))
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Yuki"))
    }

    /** The voice like's clip played to its end: the counter shows the clip's full length and stays there. */
    @Test
    fun aVoiceLikesClipPlayedToItsEndShowsItsFullLength() {
        val home = openVoiceLike(3000)
        waitFor { texts(home.requireView()).contains("00:03") }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(texts(home.requireView()).toString(), 2, texts(home.requireView()).count { it == "00:03" })
    }

    /** The voice like's clip stops while the app is in the background and plays on when it returns: the counter goes on from where it was. */
    @Test
    fun aVoiceLikesClipPausedInTheBackgroundPlaysOnWhenTheAppReturns() {
        val home = openVoiceLike(10000)
        waitFor { texts(home.requireView()).contains("00:10") }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("00:02"))
        screen!!.pause()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("00:02"))
        screen!!.resume()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("00:04"))
    }

    /** The profile check's home service coach mark shows the home's guide once: its three steps, then the scroll-down hint. */
    @Test
    fun theProfileChecksServiceCoachMarkShowsTheGuideOnceThenTheScrollDownHint() {
        backend.route("api/getProfileCheck") { Backend.ok(mapOf("restYn" to "n", "homeServiceCoachMark" to true)) }
        val home = startHome()
        fun shown() = allViews().flatMap { texts(it) }
        val steps = listOf("coach_mark_up_message", "coach_mark_pass_message", "coach_mark_like_message")
        waitFor { steps[0] in shown() }
        assertTrue(home.preferenceUtil.isHasShownServiceCoachMark)
        steps.forEachIndexed { i, step ->
            allViews().first { it.isClickable && step in texts(it) }.performClick()
            waitFor { steps.getOrNull(i + 1)?.let { it in shown() } ?: home.preferenceUtil.isHasShownScrollDownCoachMark }
        }
        assertTrue(home.preferenceUtil.isHasShownScrollDownCoachMark)
        assertFalse(shown().toString(), shown().any { it in steps })
        // Shown once: the check's next request leaves the guide closed.
        AppConfig.requestReset()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(shown().toString(), shown().any { it in steps })
    }

    /** A like whose send fails (the device offline) shows the common error and leaves the loading: Leo's card shows again. */
    @Test
    fun aLikeWhoseSendFailsShowsTheErrorAndTheCardAgain() {
        val home = startHome()
        likeLeosAnswer(home, "Hello Leo")
        fun send() = clickables(home.requireView()).firstOrNull { texts(it).any { t -> t.contains("Leo") } && texts(it).size == 1 && it.contentDescription == null }
        waitFor { send() != null }
        backend.state.table<String>("network").add("offline")
        send()!!.performClick()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null && texts(home.requireView()).contains("Rock walls.") }
        assertEquals(home.getString(StringIds.commonError), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).containsAll(listOf("Leo", "Rock walls.")))
        assertEquals(emptyList<Like>(), backend.state.table<Like>("like").toList())
    }

    /** A like to a member who liked first is a match, which opens the message room with that member. */
    @Test
    fun anAboutMeLikeThatMatchesOpensTheMessageRoom() {
        backend.state.table<Like>("like").add(Like(102, 101, "f", "", "", 0))
        val home = startHome()
        likeLeosAnswer(home, "Hello Leo")
        clickables(home.requireView()).first { texts(it).any { t -> t.contains("Leo") } && texts(it).size == 1 && it.contentDescription == null }.performClick()
        val activity = home.requireActivity()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(MessageRoomActivity::class.java.name, room.component?.className)
        assertEquals(102 to "Leo", room.getIntExtra("ptrNo", 0) to room.getStringExtra("title"))
    }

    /** Without a free like the comment screen offers the amber like, which asks to confirm: a dismiss sends nothing, a confirm the special like. */
    @Test
    fun withoutAFreeLikeTheAmberLikeIsSentOnceConfirmed() {
        backend.route("api/v2/like/check/freeV2") { Backend.fail("-3", "no free like left") }
        val home = startHome()
        likeLeosAnswer(home, "Hi Leo")
        val amber = home.getString(StringIds.amber_label)
        waitFor { texts(home.requireView()).contains(amber) }
        fun tapAmber() {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The amber button lies under its icon and label.
            views(home.requireView()).first { v -> v.isClickable && generateSequence(v.parent as? View) { it.parent as? View }.take(4).any { p -> texts(p).filter { it.isNotEmpty() } == listOf(amber) } }.performClick()
            waitFor { home.childFragmentManager.fragments.any { it is ConfirmDialogRequest && it.isResumed } }
        }
        fun confirmDialog() = home.childFragmentManager.fragments.filterIsInstance<ConfirmDialogRequest>().single()
        val likes = backend.state.table<Like>("like")
        tapAmber()
        confirmDialog().dismiss()
        waitFor { home.childFragmentManager.fragments.none { it is ConfirmDialogRequest } }
        assertEquals(emptyList<Like>(), likes.toList())
        // The comment screen closed with the refused confirm; the answer's like opens it again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        openAnswersComment(home, "Hi Leo")
        tapAmber()
        clickables(confirmDialog().requireView()).first { texts(it).contains(home.getString(StringIds.confirm)) }.performClick()
        waitFor { likes.isNotEmpty() }
        assertEquals(listOf(listOf<Any>(101, 102, "Hi Leo")), likes.map { listOf(it.memNo, it.ptrMemNo, it.comment) })
        val sent = generateSequence { backend.server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.last { it.path!!.contains("like/insV2") }
        assertTrue(sent.body.readUtf8().contains("\"itemUseSlct\":\"amb\""))
    }

    /** A liked photo opens its comment screen showing the photo; the like goes with the comment (a photo like) and the next card shows. */
    @Test
    fun aPhotoLikeWithACommentIsSentAndTheNextCardShows() {
        backend.state.profileOf(102).media.add(mapOf("id" to 7, "url" to "/files/seed/102.0", "thumbnailUrl" to "/files/seed/102.0", "type" to "photo",
            "representativeYn" to "y", "orderNumber" to 1))
        val home = startHome()
        // The photo's like: the second clickable without a label (an icon), as the launcher's `blank 2`.
        views(home.requireView()).filter { v -> v.isClickable && texts(v).all(String::isEmpty) && views(v).all { it.contentDescription.isNullOrEmpty() } }[1].performClick()
        waitFor { views(home.requireView()).any { it is EditText } }
        assertTrue(views(home.requireView()).any { it.contentDescription == "post_image" })
        views(home.requireView()).filterIsInstance<EditText>().single().setText("Nice photo")
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        clickables(home.requireView()).first { texts(it).any { t -> t.contains("Leo") } && texts(it).size == 1 && it.contentDescription == null }.performClick()

        val likes = backend.state.table<Like>("like")
        waitFor { likes.isNotEmpty() && texts(home.requireView()).contains("Yuki") }
        assertEquals(listOf(listOf<Any>(101, 102, "b", "Nice photo")), likes.map { listOf(it.memNo, it.ptrMemNo, it.likeSlct, it.comment) })
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Yuki"))
    }

    /** Leo's card with an answer, whose like opens the comment screen, where the comment is typed. */
    private fun likeLeosAnswer(home: HomeFragmentV3, comment: String) {
        backend.state.profileOf(102).introduces.add(mapOf("introduceNo" to 1, "promptCode" to 3, "prompt" to "", "introduceOriginal" to "Rock walls.",
            "introduceTranslate" to "", "introduceLanguage" to "en"))
        home.homeViewModel.reloadMainList(isRefresh = true)
        openAnswersComment(home, comment)
    }

    private fun openAnswersComment(home: HomeFragmentV3, comment: String) {
        waitFor { texts(home.requireView()).contains("Rock walls.") }
        views(home.requireView()).first { v ->
            v.isClickable && texts(v).isEmpty() && generateSequence(v.parent as? View) { it.parent as? View }.take(2).any { texts(it).contains("Rock walls.") }
        }.performClick()
        waitFor { views(home.requireView()).any { it is EditText } }
        views(home.requireView()).filterIsInstance<EditText>().single().setText(comment)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** A passed card comes back through the rewind button: the down is taken back and the card shows again. */
    @Test
    fun theRewindButtonRestoresThePassedCard() {
        val home = startHome()
        AppConfig.updateMyInfo(Gson().fromJson("""{"member":{"memNo":101,"gender":"f"},"access":{}}""", CommonMyInfo::class.java))
        clickables(home.requireView()).let { it[it.size - 2] }.performClick()
        waitFor { texts(home.requireView()).contains("Yuki") }
        // The buttons share one single-click guard of a second. The rewind button comes last, below the down and up buttons.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickables(home.requireView()).last().performClick()
        val upDowns = backend.state.table<UpDown>("upDown")
        waitFor { upDowns.isEmpty() && texts(home.requireView()).contains("Leo") }
        assertEquals(emptyList<UpDown>(), upDowns.toList())
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Leo"))
    }

    /** A restore refused by the backend (Leo has blocked Mina since her down) says why, keeps the shown card and the down. */
    @Test
    fun aRefusedRestoreShowsItsMessageAndKeepsTheShownCard() {
        val home = startHome()
        AppConfig.updateMyInfo(Gson().fromJson("""{"member":{"memNo":101,"gender":"f"},"access":{}}""", CommonMyInfo::class.java))
        clickables(home.requireView()).let { it[it.size - 2] }.performClick()
        waitFor { texts(home.requireView()).contains("Yuki") }
        backend.state.table<Block>("blocks") += Block(102, 101, "")
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickables(home.requireView()).last().performClick()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(home.getString(StringIds.mapRestoreBlocked), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).contains("Yuki") && !texts(home.requireView()).contains("Leo"))
        assertEquals(listOf(102), backend.state.table<UpDown>("upDown").map { it.ptrMemNo })
        assertEquals(listOf(103, 104), home.homeViewModel.container.stateFlow.value.list)
    }

    /** An up to a member who sent an up first is a match, which opens the message room with that member. */
    @Test
    fun anUpThatMatchesOpensTheMessageRoom() {
        backend.state.table<UpDown>("upDown").add(UpDown(1, 102, 101, "y", 0))
        val home = startHome()
        clickables(home.requireView()).last().performClick()
        val activity = home.requireActivity()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(MessageRoomActivity::class.java.name, room.component?.className)
        assertEquals(102 to "Leo", room.getIntExtra("ptrNo", 0) to room.getStringExtra("title"))
    }

    /** The card shows Leo's about-me answers, his voice and his further photos in the pager; its share button shares his profile's link. */
    @Test
    fun theCardShowsTheFullProfileAndItsShareButtonSharesTheProfileLink() {
        backend.state.profileOf(102).apply {
            introduces.add(mapOf("introduceNo" to 1, "promptCode" to 1, "prompt" to "", "introduceOriginal" to "Rock walls.",
                "introduceTranslate" to "", "introduceLanguage" to "en"))
            listOf("photo", "photo", "photo", "audio").forEachIndexed { i, type ->
                media.add(mapOf("id" to i + 1, "url" to "/files/seed/102.$i", "thumbnailUrl" to "/files/seed/102.$i", "type" to type,
                    "representativeYn" to if (i == 0) "y" else "n", "orderNumber" to i + 1))
            }
        }
        val home = startHome()
        waitFor { texts(home.requireView()).contains("Rock walls.") }
        val card = texts(home.requireView())
        assertTrue(card.toString(), card.containsAll(listOf("Rock walls.", "▶")))
        assertTrue(views(home.requireView()).any { it.contentDescription == "post_image" })

        val buttons = clickables(home.requireView())
        // The share card sits above the down and up buttons.
        buttons[buttons.size - 3].performClick()
        val activity = home.requireActivity()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!, shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ptrMemNo%3D102"))
    }

    /** The card's more button opens its menu; the menu's report opens the report page for the shown member. A member's menu holds no admin entry. */
    @Test
    fun theCardsMoreMenuOpensTheReportPageForThatMember() {
        val home = startHome()
        val before = clickables(home.requireView()).size
        openMoreMenu(home)
        val report = home.getString(StringIds.profileButtonLabel)
        assertEquals(before + 1, clickables(home.requireView()).size)
        clickables(home.requireView()).first { texts(it) == listOf(report) }.performClick()
        val activity = home.requireActivity()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(com.zaldebex.global.ui.webview.WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("KEY_URL")!!, page.getStringExtra("KEY_URL")!!.endsWith("/profile/report/102?forceStart=true"))
    }

    /** An admin's header has the admin button, whose menu opens the admin pages; the card's more menu adds the admin page for that member. */
    @Test
    fun anAdminsMenusOpenTheAdminLinksAndTheAdminPageForTheCard() {
        backend.state.members.getValue(101).userType = "admin"
        val home = startHome()
        val activity = home.requireActivity()
        fun blanks() = clickables(home.requireView()).filter { texts(it) == listOf("") }
        fun opened(): String {
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            return shadowOf(activity).nextStartedActivity.getStringExtra("KEY_URL")!!
        }
        // The header's admin button comes first; its menu holds the two admin links.
        blanks().first().performClick()
        waitFor { blanks().size == 3 }
        blanks()[1].performClick()
        assertTrue(opened().endsWith("/admin?forceStart=true"))

        openMoreMenu(home)
        val report = home.getString(StringIds.profileButtonLabel)
        val menu = clickables(home.requireView())
        menu[menu.indexOfFirst { texts(it) == listOf(report) } + 1].performClick()
        assertTrue(opened().endsWith("/admin?forceStart=true&memNo=102"))
    }

    /** Too little amber for a boost opens the home's amber sheet; a picked item goes to the store, whose purchase ends unpaid. */
    @Test
    fun aBoostWithoutAmberOpensTheAmberSheetWhosePurchaseEndsUnpaid() {
        BillingClient.Store.products += ProductDetails("amber_10", "inapp", "amber_10", ProductDetails.OneTimePurchaseOfferDetails("$4.99", 4_990_000, "USD"), null)
        try {
            val home = startHome()
            fun boostIn(v: View) = views(v).any { it.contentDescription == "headerBoostLabel" } || texts(v).contains("headerBoostLabel")
            waitFor { boostIn(home.requireView()) }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            clickables(home.requireView()).last(::boostIn).performClick()
            fun sheets() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
            waitFor { sheets().any { texts(it).contains("\$4.99") } }
            val sheet = sheets().single { texts(it).contains("\$4.99") }
            clickables(sheet).last { texts(it).contains("\$4.99") }.performClick()
            // The server's order is made, then the store's purchase flow ends cancelled: nothing is paid.
            waitFor { backend.state.table<Any>("payOrders").isNotEmpty() }
            repeat(40) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            assertEquals(1, backend.state.table<Any>("payOrders").size)
            assertEquals(emptyList<Any>(), backend.state.table<Any>("payments").toList())
            assertEquals(0, backend.state.wallet(101).amber)
            assertTrue(sheet.isShown)
        } finally {
            BillingClient.Store.clear()
        }
    }

    private fun openMoreMenu(home: HomeFragmentV3) {
        waitFor { views(home.requireView()).any { it.contentDescription == "more" } }
        var more = views(home.requireView()).first { it.contentDescription == "more" }
        while (!more.isClickable) more = more.parent as View
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        more.performClick()
        val report = home.getString(StringIds.profileButtonLabel)
        waitFor { texts(home.requireView()).contains(report) }
    }

    /** The header's boost button asks to confirm the boost with its amber cost. */
    @Test
    fun theHeadersBoostButtonAsksToConfirmTheBoost() {
        backend.state.wallet(101).amber = 10
        val home = startHome()
        fun boostIn(v: View) = views(v).any { it.contentDescription == "headerBoostLabel" } || texts(v).contains("headerBoostLabel")
        waitFor { boostIn(home.requireView()) }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickables(home.requireView()).last(::boostIn).performClick()
        fun dialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it.window!!.decorView) }
        waitFor { dialogs().any { it.contains("boostConfirmText") } }
        assertTrue(dialogs().toString(), dialogs().any { it.containsAll(listOf("boostConfirmText", "amberCostFormat 3")) })
    }

    /** An answer in another language: its translate asks the backend for the translation, which the card shows; view original hides it again. */
    @Test
    fun anAnswersTranslateShowsItsTranslationAndViewOriginalHidesIt() {
        backend.state.profileOf(102).introduces.add(mapOf("introduceNo" to 1, "promptCode" to 1, "prompt" to "", "introduceOriginal" to "Paredes de roca.",
            "introduceTranslate" to "", "introduceLanguage" to "es"))
        val asked = mutableListOf<String>()
        // The translation service answers for the backend.
        backend.route("api/v2/profile/trans/contentV2") { call -> asked += call.body.toString(); Backend.ok("Rock walls.") }
        val home = startHome()
        val activity = home.requireActivity()
        fun tapLabel(label: String) {
            waitFor { clickables(home.requireView()).any { texts(it) == listOf(label) } }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
            clickables(home.requireView()).first { texts(it) == listOf(label) }.performClick()
        }
        tapLabel(activity.getString(StringIds.translate))
        waitFor { texts(home.requireView()).contains("Rock walls.") }
        assertTrue(texts(home.requireView()).toString(), texts(home.requireView()).containsAll(listOf("Rock walls.", activity.getString(StringIds.viewOriginal))))
        assertTrue(asked.toString(), asked.single().contains("\"contentMemNo\":102") && asked.single().contains("\"contentLanguage\":\"es\""))

        tapLabel(activity.getString(StringIds.viewOriginal))
        waitFor { texts(home.requireView()).contains("Paredes de roca.") }
        assertFalse(texts(home.requireView()).toString(), texts(home.requireView()).contains("Rock walls."))
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickables(view: View): List<View> =
        (if (view.isClickable) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) } else emptyList()
}
