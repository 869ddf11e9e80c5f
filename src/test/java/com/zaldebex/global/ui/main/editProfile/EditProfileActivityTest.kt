package com.zaldebex.global.ui.main.editProfile

import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.lifecycle.ViewModelProvider
import app.preferences.AppPreferences
import backend.Backend
import backend.profileOf
import com.zaldebex.global.feature_edit_profile.EditProfileViewModel
import modules.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 13: the editor, opened as my page opens it, loads my profile and saves a changed introduction to the backend. */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aChangedIntroductionIsSavedToTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(app))
        backend.install(prefs)
        prefs.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1")
        // My profile as the editor accepts it: three photos and one stored introduction.
        val record = backend.state.profileOf(103)
        (1..3).forEach {
            record.media.add(mapOf("id" to it, "url" to "/files/seed/103.png", "thumbnailUrl" to "/files/seed/103.png",
                "type" to "photo", "representativeYn" to if (it == 1) "y" else "n", "orderNumber" to it))
        }
        record.introduces.add(mapOf("introduceNo" to 4, "promptCode" to 0, "introduceOriginal" to "Learning the guitar.",
            "introduceTranslate" to "", "introduceLanguage" to "en"))
        record.nextNo = 5

        val intent = Intent(app, EditProfileActivity::class.java).putExtra("gotoEditProfile", "edit")
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[EditProfileViewModel::class.java]
        val state = viewModel.container.stateFlow
        idleUntil { state.value.result != null }
        val introduce = state.value.result!!.profile.introduces.first()

        viewModel.replaceIntroduce(introduce, introduce.copy(introduceOriginal = "Playing the guitar now."))
        idleUntil { state.value.result!!.profile.introduces.first().introduceOriginal == "Playing the guitar now." }
        viewModel.saveEditedProfile {}
        idleUntil { record.introduces.any { it["introduceOriginal"] == "Playing the guitar now." } }

        assertTrue(record.introduces.toString(), record.introduces.any { it["introduceOriginal"] == "Playing the guitar now." })
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
