/*
 * Opens ProfileActivity for member 102 as member 103, coming from the history, with the backend
 * behind encrypted preferences. The first test checks that exactly one ProfileFragment is added
 * with a view. The second rebuilds that fragment's view through the back stack and checks that the
 * setting button still toggles the block and report menu. openLeosProfile wires preferences to the
 * backend, pushes server info and signs in, all before the activity is built.
 */
package com.zaldebex.global.feature_profile

import android.content.Intent
import android.os.Looper
import android.view.View
import app.preferences.AppPreferences
import app.profile.ProfileFragment
import app.serverconfig.ServerConfigManager
import backend.Backend
import modules.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A profile opened from a history row (as the main screen's openProfile starts it) shows its profile page. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityPagesTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theProfilePageIsInjectedAndShown() {
        val controller = openLeosProfile()

        // single() fails when no page or more than one is attached.
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        assertTrue(page.isAdded && page.view != null)
        controller.pause().stop().destroy()
    }

    @Test
    fun afterItsViewIsRebuiltTheSettingButtonTogglesTheMenuOnce() {
        val controller = openLeosProfile()
        val manager = controller.get().supportFragmentManager
        val page = manager.fragments.filterIsInstance<ProfileFragment>().single()

        // The page's view is torn down and built again, as on a return through the back stack.
        manager.beginTransaction().remove(page).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        manager.popBackStackImmediate()
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up in the rebuilt view, so a listener bound only to the old view would not act on
        // it.
        val menu = page.requireView().findViewById<View>(app.profile.R.id.block_report_layout)
        val before = menu.visibility
        page.requireView().findViewById<View>(app.profile.R.id.iv_profile_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Compared with the state before the click rather than a fixed value. One toggle changes
        // it, while two listeners firing would restore it and fail.
        assertNotEquals(before, menu.visibility)
        controller.pause().stop().destroy()
    }

    /** Yuki opens Leo's profile from the history: the activity, set up and idle. */
    private fun openLeosProfile(): ActivityController<ProfileActivity> {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        ServerConfigManager(prefs).pushStoredServerInfo()
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(103), "d1")
        // ptrNo travels as the String "102" here.
        val intent = Intent(app, ProfileActivity::class.java).putExtra("ptrNo", "102").putExtra("profileVisitPath", "history")
        // A further idle lets work posted during setup finish before the caller inspects
        // fragments.
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }
}
