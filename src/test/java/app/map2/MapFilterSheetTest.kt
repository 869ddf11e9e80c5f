/*
 * Drives the real main activity against a local backend to check the map's filter sheet end to
 * end: it opens the map tab, opens the sheet, checks that the sheet starts from the stored filter,
 * ticks one more marriage option, confirms, and then checks what was stored and what the map asks
 * for next. Each test instance starts its own Backend, whose recorded requests awaitMarkerRequest
 * reads, and the After method shuts it down and clears the global member info so neither leaks
 * into other tests. All setup happens before the activity is built: the backend is installed,
 * server info is pushed, the member and filter are stored, and location is granted, so the map
 * finds them in place when it starts.
 */
package app.map2

import android.Manifest
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.core.context.AppConfig
import app.databinding2.FilterBinding
import app.databinding2.PlayerState
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import app.ui.findView
import backend.Backend
import com.zaldebex.global.common_model.CommonFilterData
import com.zaldebex.global.common_model.main.CommonAccess
import com.zaldebex.global.common_model.main.CommonMember
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.common_model.message.CommonMedia
import com.zaldebex.global.ui.main.MainActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import k6.R
import main.MainFragment
import modules.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The map's filter: its button opens the injected sheet on the stored filters, and confirm stores the new ones and reloads the map under them. */
@RunWith(RobolectricTestRunner::class)
class MapFilterSheetTest {
    /**
     * Started as the instance is constructed, so every test gets a fresh server and an empty
     * request queue.
     */
    private val backend = Backend().start()

    @After
    fun stop() {
        backend.shutdown()
        // AppConfig is process-wide, so the member set in the test is cleared here.
        AppConfig.updateMyInfo(null)
    }

    @Test
    fun theFilterButtonOpensTheSheetAndConfirmStoresTheFilter() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        // Pushed only after the backend is installed into these same preferences, so the app's
        // requests reach backend.server, where awaitMarkerRequest looks for them.
        ServerConfigManager(prefs).pushStoredServerInfo()
        // A man with a photo who wishes for men ("b"); his stored map filter names one marriage type and no gender.
        val access = CommonAccess(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, "b", null, null)
        AppConfig.updateMyInfo(CommonMyInfo(CommonMember(memNo = 101, gender = "m", media = listOf(CommonMedia(url = "p.jpg"))), access))
        // Stored under member number 101, the same number as the member info above, so the sheet
        // reads this filter: marriage "c", no gender, ages 20 to 40.
        prefs.updateFilterData(false, 101, CommonFilterData(setOf("c"), emptySet(), 20 to 40))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the main-thread work queued during setup before the view tree is searched.
        looper.idle()
        val fragments = activity.supportFragmentManager
        DataBindingUtil.getBinding<PlayerState>((fragments.findFragmentById(R.id.containerMain) as MainFragment).requireView())!!
            .clMap.performClick()
        // The 300 ms lets the fragment transaction and any delayed main-thread work after the tab
        // click run.
        looper.idleFor(Duration.ofMillis(300))
        val map = fragments.fragments.filterIsInstance<MapFragment>().single()
        // Consumes the map's first marker request, so the later wait can only succeed on a request
        // made after the filter changes.
        assertTrue(awaitMarkerRequest(looper) { true })
        findView(map.requireView()) { it.contentDescription == "filter" && it.hasOnClickListeners() }!!.performClick()
        looper.idleFor(Duration.ofMillis(300))

        val sheet = map.childFragmentManager.fragments.filterIsInstance<FilterBottomSheet>().single()
        val binding = DataBindingUtil.getBinding<FilterBinding>(sheet.requireView())!!
        // With no stored gender, the sheet shows male checked, which matches the member's wish.
        assertTrue(binding.cbMarriageC.isChecked && !binding.cbMarriageD.isChecked)
        assertTrue(binding.cbGenderMale.isChecked && !binding.cbGenderFemale.isChecked)
        assertEquals("20" to "40", binding.tvAgeMin.text.toString() to binding.tvAgeMax.text.toString())

        binding.cbMarriageF.isChecked = true
        binding.btnConfirm.performClick()
        looper.idleFor(Duration.ofMillis(300))
        // The stored filter now holds "c" and "f", and the male gender that the sheet showed by
        // default. The ages are unchanged.
        assertEquals(CommonFilterData(setOf("c", "f"), setOf("m"), 20 to 40), prefs.getFilterData(101).commonFilterData)
        assertTrue(map.childFragmentManager.fragments.none { it is FilterBottomSheet })
        // The sheet's result reloads the map: its markers are asked for again under the new filter.
        assertTrue(awaitMarkerRequest(looper) { it.contains("\"mateSelectList\":[\"c\",\"f\"]") })
        // Takes the activity through its whole lifecycle, so the test leaves nothing running.
        controller.pause().stop().destroy()
    }

    /** Runs the main looper until the map asks the backend for its markers with a body that [matches]. */
    private fun awaitMarkerRequest(looper: ShadowLooper, matches: (String) -> Boolean): Boolean {
        // The 8 s wall-clock limit bounds the loop whether or not the looper has work.
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(100))
            // Each round first advances the looper by 100 ms and then waits up to 20 ms for a
            // request. If none has arrived, the loop tries again.
            val request = backend.server.takeRequest(20, TimeUnit.MILLISECONDS) ?: continue
            // Requests to other paths, and marker requests whose body fails the check, are taken
            // off the queue and dropped, so each request is tested only once.
            if (request.path!!.endsWith("api/v2/map/list") && matches(request.body.readUtf8())) return true
        }
        // The caller asserts on this, so a timeout fails the test instead of hanging it.
        return false
    }
}
