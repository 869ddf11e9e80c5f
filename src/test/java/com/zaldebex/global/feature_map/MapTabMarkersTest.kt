/*
 * Drives the real MainActivity over a Backend to check the map tab. Covered are markers for nearby
 * members, a marker tap opening a map profile, the boost button with and without enough amber, the
 * profile's more balloon and report page, like-check and translation requests, and a refused
 * restore. openMapTab signs member 103 in through encrypted preferences, starts the activity,
 * waits for the member info, switches to the map tab and waits for a cluster renderer. Tests find
 * views by visible text or description and poll while advancing the main looper's clock.
 * Process-wide state is reset after each test.
 */
package com.zaldebex.global.feature_map

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.core.context.AppConfig
import app.databinding2.PlayerState
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.BOOST_AMBER
import backend.Backend
import backend.Backend.Companion.ok
import backend.profileOf
import backend.block
import androidx.lifecycle.ViewModelStoreOwner
import com.zaldebex.global.feature_map.profile.MapProfileScreenViewModel
import backend.wallet
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.zaldebex.global.feature_join.awaitUntil
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.webview.WebViewActivity
import dialogfragment.ComposeBottomSheetDialog
import k6.R
import main.MainFragment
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

/** On the main screen's map tab: the members near me from the backend are put on the map as markers. */
@RunWith(RobolectricTestRunner::class)
class MapTabMarkersTest {
    /**
     * A fresh backend per test instance, with the seeded members and wallets. Routes and state
     * changes made by one test never reach another.
     */
    private val backend = Backend().start()

    @After
    fun stop() {
        backend.shutdown()
        // AppConfig keeps the member info for the whole process. Clearing it keeps the wait for it
        // in openMapTab meaningful in the next test.
        AppConfig.updateMyInfo(null)
        // The members of the last tapped marker stay queued in the process (the map's setMarkers adds to it).
        SharedItemStore.instance.items.clear()
    }

    /** Signs Yuki in, opens the main screen and its map tab, and waits for the markers. */
    private fun openMapTab(): ActivityController<MainActivity> {
        // The activity reads the same encrypted preferences module, so the token and server info
        // written here are what it starts with.
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(RuntimeEnvironment.getApplication()))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        // Everything the activity reads at start is written before it is built, including member
        // 103's token on device d1.
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(103), "d1")
        // Cleared again, so the wait below passes only once the activity has loaded the member
        // info itself.
        AppConfig.updateMyInfo(null)
        // Cleared so the final wait sees the renderer the map tab creates, not one left over from
        // an earlier test.
        DefaultClusterRenderer.last = null
        // setup() takes the activity through create, start and resume and makes it visible.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitUntil { AppConfig.getMyInfo() != null }
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = controller.get().supportFragmentManager
        // The map tab is opened by clicking clMap in the binding of the MainFragment held by
        // containerMain. If that view has no binding, !! fails the test here.
        DataBindingUtil.getBinding<PlayerState>((fragments.findFragmentById(R.id.containerMain) as MainFragment).requireView())!!.clMap.performClick()

        // The markers load two seconds after the tab opens.
        awaitUntil(15_000) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); DefaultClusterRenderer.last != null }
        return controller
    }

    /**
     * Collects the text of visible TextViews depth first. A view that is not shown adds nothing,
     * and neither do its children, since isShown is false when any ancestor is hidden.
     */
    private fun shownTexts(view: View): List<String> = if (!view.isShown) emptyList()
        else listOfNotNull((view as? TextView)?.text?.toString()) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownTexts(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the map's boost button (its icon's description is "bootsIcon"), or the button showing [label] (an icon's description or a text). */
    private fun tapBoost(root: View, label: String = "bootsIcon") {
        // True when the view, or any view below it, has the label as its content description or as
        // its TextView text.
        fun withIcon(v: View): Boolean = v.contentDescription == label || (v as? TextView)?.text?.toString() == label || (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { withIcon(g.getChildAt(it)) } } == true
        // Children are searched before the view itself, so the deepest shown clickable view
        // containing the label wins over a clickable parent.
        fun button(v: View): View? = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
            ?: v.takeIf { it.isClickable && it.isShown && withIcon(it) }
        // !! fails the test when no shown clickable view carries the label.
        button(root)!!.performClick()
    }

    @Test
    fun theMapTabPutsTheNearbyMembersOnTheMap() {
        val controller = openMapTab()
        // The other three seeded members, each far from the others.
        assertEquals(listOf(1, 1, 1), DefaultClusterRenderer.last!!.shownSizes())
        // Each test takes its activity down itself, before stop() shuts the backend.
        controller.pause().stop().destroy()
    }

    @Test
    fun aTappedMarkerShowsThatMembersMapProfileOverTheMap() {
        val controller = openMapTab()
        // Index 0 is the first cluster in the renderer's shown order.
        DefaultClusterRenderer.last!!.tap(0)
        // The nearest member, Mina (27), is loaded from the backend and shown; the bottom navigation steps aside.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); "Mina" in shownTexts(controller.get().window.decorView) }
        // The age is checked in the same visible texts as the name.
        assertTrue("27" in shownTexts(controller.get().window.decorView))
        assertFalse(controller.get().findViewById<View>(R.id.containerMain).isShown)
        controller.pause().stop().destroy()
    }

    @Test
    fun theBoostButtonSpendsTheMembersAmberOnABoostAndMyMarkerThenOpensMyMapProfile() {
        val controller = openMapTab()
        // BOOST_AMBER + 1 leaves exactly 1 after one boost, which the assertion below checks.
        // apply returns the same wallet object that the test keeps reading.
        val wallet = backend.state.wallet(103).apply { amber = BOOST_AMBER + 1 }
        tapBoost(controller.get().window.decorView)
        // The map service is usable and a boost can be used: `v2/boost/use` takes its amber and starts it.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); wallet.boostUntil > 0 }
        assertEquals(1, wallet.amber)

        // While the boost runs my own marker shows; a tap on it opens my map profile.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); GoogleMap.last!!.markerClicks.keys.any { it.isVisible } }
        // Taps every visible marker on the last map created. The wait below expects member 103's
        // own profile to show afterwards.
        GoogleMap.last!!.run { markerClicks.keys.filter { it.isVisible }.forEach(::tap) }
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); "Yuki" in shownTexts(controller.get().window.decorView) }
        controller.pause().stop().destroy()
    }

    @Test
    fun theBoostButtonWithTooLittleAmberOpensTheAmberShopAndBoostsNothing() {
        val controller = openMapTab()
        // Checked absent before the tap, so the dialog found afterwards must come from the tap.
        assertFalse(controller.get().supportFragmentManager.fragments.any { it is ComposeBottomSheetDialog })
        tapBoost(controller.get().window.decorView)
        // The amber shop shows as a ComposeBottomSheetDialog fragment, and it must actually be
        // added.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); controller.get().supportFragmentManager.fragments.any { it is ComposeBottomSheetDialog && it.isAdded } }
        // Zero means no boost was started with the wallet as seeded.
        assertEquals(0L, backend.state.wallet(103).boostUntil)
        controller.pause().stop().destroy()
    }

    /** Opens Mina's map profile from the first marker and waits until it shows. */
    private fun openMinasProfile(controller: ActivityController<MainActivity>) {
        DefaultClusterRenderer.last!!.tap(0)
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); "Mina" in shownTexts(controller.get().window.decorView) }
    }

    @Test
    fun theMapProfilesMoreButtonOpensItsBalloonWhoseReportOpensTheReportPage() {
        val controller = openMapTab()
        openMinasProfile(controller)
        val root = controller.get().window.decorView
        // The map service is usable (`v2/mypage/check/profile`), so the more button opens the balloon, not the edit-profile dialog.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); app.config.CodeState.isEnabled }
        // The same finder is reused with other labels: first the view described as more, then the
        // balloon's entry labelled actionButtonText.
        tapBoost(root, "more")
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); "actionButtonText" in shownTexts(root) }
        tapBoost(root, "actionButtonText")
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the next intent started from the activity. It is null if nothing was started, and
        // the !! below then fails.
        val report = shadowOf(controller.get()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, report.component!!.className)
        // The report URL ends with member 101, whose profile is open, followed by forceStart=true.
        assertTrue(report.getStringExtra("KEY_URL")!!.endsWith("101?forceStart=true"))
        controller.pause().stop().destroy()
    }

    @Test
    fun aMapProfileAsksWhetherALikeIsFreeAndTranslatesAnIntroductionInItsDetectedLanguage() {
        val asked = mutableListOf<String>()
        // Handlers for these two paths record one parameter from each call before answering. The
        // like check answers with subscribeYn n.
        backend.route("api/v2/like/check/freeV2") { call -> asked += call.param("pageSlct").orEmpty(); ok(mapOf("subscribeYn" to "n")) }
        backend.route("api/v2/profile/trans/contentV2") { call -> asked += call.param("contentLanguage").orEmpty(); ok("Hiking on weekends.") }
        // Mina's stored introduction has no language.
        backend.state.profileOf(101).introduces += mapOf("introduceNo" to 1, "promptCode" to 0, "prompt" to "",
            "introduceOriginal" to "주말에는 등산해요.", "introduceTranslate" to "", "introduceLanguage" to "")
        val controller = openMapTab()
        openMinasProfile(controller)
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); asked.isNotEmpty() }
        // Only the like check was asked when the profile opened, with page selection b. No
        // translation had been requested yet.
        assertEquals(listOf("b"), asked)

        // The finder matches the button by its visible text here.
        tapBoost(controller.get().window.decorView, "Show translation")
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); "Hiking on weekends." in shownTexts(controller.get().window.decorView) }
        // Its language was detected from the text before the translation was asked.
        assertEquals(listOf("b", "ko"), asked)
        controller.pause().stop().destroy()
    }

    /** The map profile's view model, from the screen's owner that holds it. */
    private fun profileViewModel(controller: ActivityController<MainActivity>): MapProfileScreenViewModel {
        // Searches each top-level fragment and its direct child fragments. Deeper nesting is not
        // searched.
        val fragments = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        // The activity is searched before the fragments, and the first store with a matching key
        // wins. ViewModelProvider's default key ends with the class's canonical name.
        // firstNotNullOf throws if no owner holds the view model.
        return (listOf<ViewModelStoreOwner>(controller.get()) + fragments).firstNotNullOf { o ->
            o.viewModelStore.keys().firstOrNull { it.endsWith(MapProfileScreenViewModel::class.java.canonicalName!!) }?.let { o.viewModelStore[it] as MapProfileScreenViewModel }
        }
    }

    @Test
    fun aRestoreTheServerRefusesShowsItsOwnMessage() {
        // Leo lives next to Mina, so one marker holds both.
        backend.state.members.getValue(102).apply { lat = 37.5665; lng = 126.978 }
        val controller = openMapTab()
        // Picks the first shown cluster that holds two members.
        DefaultClusterRenderer.last!!.run { tap(shownSizes().indexOf(2)) }
        val root = controller.get().window.decorView
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); "Mina" in shownTexts(root) || "Leo" in shownTexts(root) }
        val viewModel = profileViewModel(controller)
        // The member shown now is the one about to be passed.
        val passed = viewModel.container.stateFlow.value.data!!.memNo
        // false passes the shown member. The wait below ends once the profile shows a different
        // member.
        viewModel.sendUpDown(false)
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); viewModel.container.stateFlow.value.data?.memNo.let { it != null && it != passed } }

        // The passed member has blocked Yuki since: the server refuses with -3, and its message shows.
        backend.block(passed, 103)
        viewModel.restorePassedProfile()
        // Waits for any shown dialog whose visible texts include the server's refusal message.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); org.robolectric.shadows.ShadowDialog.getShownDialogs().any { "This member is no longer available." in shownTexts(it.window!!.decorView) } }
        // After the refused restore, the profile must not be marked as a passed one.
        assertFalse(viewModel.container.stateFlow.value.isPassedProfile)
        controller.pause().stop().destroy()
    }
}
