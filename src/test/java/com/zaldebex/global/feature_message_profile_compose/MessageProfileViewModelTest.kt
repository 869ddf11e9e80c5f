/*
 * Builds MessageProfileViewModel over the app's real network module and repositories, aimed at the
 * backend and signed in as member 103. The tests check that partner 102's profile loads, that a
 * translation request comes back as a side effect, and that a failed load ends in a failure
 * status. Property order matters: prefs installs the backend and stores the token before builder
 * creates the client whose auth interceptor reads it. awaitUntil pumps the main looper with a
 * 5-second deadline and leaves the asserting to its callers.
 */
package com.zaldebex.global.feature_message_profile_compose

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.network.NetworkModule
import app.preferences.AppPreferences
import app.profile4.OtherProfileUseCase
import app.profile4.TranslateContentUseCase
import app.profile4.TranslateUseCase
import backend.Backend
import com.zaldebex.global.core.model.core_profile_model.OtherProfileIntroduceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ProfileRemoteDataSourceImpl
import repository.ProfileRepositoryImpl

/** From a chat: the partner's message profile is loaded from the backend, and an introduce is translated. */
@RunWith(RobolectricTestRunner::class)
class MessageProfileViewModelTest {
    private val backend = Backend().start()
    /**
     * The token is stored here, in the initializer, so every request made through the interceptor
     * below carries member 103's session.
     */
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE))
        .also { backend.install(it); it.authToken = backend.state.signIn(backend.state.members.getValue(103), "device-1") }
    private val builder = NetworkModule.createRetrofitBuilder(NetworkModule.createHttpClient(NetworkModule.authInterceptor(prefs)))
    private val repository = ProfileRepositoryImpl(ProfileRemoteDataSourceImpl(NetworkModule.profileService(builder)))

    @After
    fun stop() = backend.shutdown()

    @Test
    fun thePartnersProfileIsShownAndItsIntroduceTranslated() {
        // ptrNo comes through SavedStateHandle, as navigation would pass it, and loading starts
        // without any further call.
        val viewModel = MessageProfileViewModel(
            SavedStateHandle(mapOf("ptrNo" to 102)), OtherProfileUseCase(repository), TranslateContentUseCase(repository),
            TranslateUseCase(Dispatchers.IO)
        )
        // Polls until data is set, which happens only on a successful load.
        awaitUntil { viewModel.container.stateFlow.value.data != null }
        val state = viewModel.container.stateFlow.value
        assertEquals(ScreenStatus.SuccessStatus, state.status)
        assertEquals("Leo", state.data?.nickName)

        val events = mutableListOf<MessageProfileSideEffect>()
        // The Unconfined launch runs the collector at once up to its first suspension, so it is
        // subscribed before updateIntroduce emits anything.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.container.sideEffectFlow.collect { events += it } }
        viewModel.updateIntroduce(OtherProfileIntroduceModel(introduceNo = 1, introduceOriginal = "Climbing on weekends.", introduceLanguage = "en"))
        awaitUntil { events.isNotEmpty() }
        // Cancelled so the collector does not outlive the test.
        collector.cancel()
        // The backend replacement answers a translation with the text itself.
        assertEquals(listOf(MessageProfileSideEffect.TranslationResult("Climbing on weekends.")), events)
    }

    @Test
    fun aFailedProfileRequestEndsTheLoading() {
        // An "offline" entry in the backend's network table makes its requests fail, before the
        // view model issues its first one.
        backend.state.table<String>("network").add("offline")
        val viewModel = MessageProfileViewModel(
            SavedStateHandle(mapOf("ptrNo" to 102)), OtherProfileUseCase(repository), TranslateContentUseCase(repository),
            TranslateUseCase(Dispatchers.IO)
        )
        awaitUntil { viewModel.container.stateFlow.value.status != ScreenStatus.LoadingStatus }
        // The screen leaves its loading content for the failure instead of waiting forever.
        assertTrue(viewModel.container.stateFlow.value.status is ScreenStatus.Fail)
    }

    /**
     * Returns silently at the deadline; the assertions after each call report a timeout.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
