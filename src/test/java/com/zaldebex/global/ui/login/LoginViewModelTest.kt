/*
 * Builds LoginViewModel by hand from the network module, the login and join repositories and their
 * use cases, all wired to a per-test backend. login() calls the view model with three callbacks,
 * one each for join, terms and main, which record their results in fields. It then pumps the main
 * looper until one of those callbacks has fired. Side effects such as the other-device report or
 * an error are read from the view model's container by a collector launched before the call.
 */
package com.zaldebex.global.ui.login

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.auth.AuthServiceAdapter
import app.core.context.FirebaseManager
import app.data.repository.JoinRepositoryImpl
import app.join.domain.DefaultValueUseCase
import app.join.domain.MemberInfoUseCase
import app.login.LoginRepositoryImpl
import app.network.NetworkModule
import app.preferences.AppPreferences
import app.session.LoginStatusPreferencesStore
import app.settings.PreferencesHolder
import app.settings.SettingsStore
import backend.Backend
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.social_login.AuthCheckClient
import join.JoinPreferenceStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import login.LoginEvent
import login.usecase.AuthCheckUseCase
import login.usecase.SetLoginStateUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.viewModelScope

/** Social login's auth check against the backend replacement, through the program's own chain. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val backend = Backend().start()
    /**
     * The preferences file is named "login" and is shared by the backend install, the auth
     * interceptor and the token assertions.
     */
    private val prefs = AppPreferences(context.getSharedPreferences("login", Context.MODE_PRIVATE))
    private val viewModel: LoginViewModel

    /**
     * join and terms hold the data passed to the matching callback. main only flips to true and is
     * never reset, so once set it stays set for the rest of that test.
     */
    private var join: AuthResultData? = null
    private var terms: AuthResultData? = null
    private var main = false

    init {
        backend.install(prefs)
        // The HTTP chain is created after backend.install, so the auth interceptor works on
        // preferences already prepared for the backend.
        val service = NetworkModule.run { loginService(createRetrofitBuilder(createHttpClient(authInterceptor(prefs)))) }
        // The login status store and the join store share one data store built from this context.
        val dataStore = SettingsStore().getDataStore(PreferencesHolder(context))
        val login = LoginRepositoryImpl(AuthServiceAdapter(service), LoginStatusPreferencesStore(dataStore))
        val firebase = FirebaseManager().apply { initialize(context) }
        val joinRepository = JoinRepositoryImpl(JoinPreferenceStore(dataStore))
        viewModel = LoginViewModel(
            AuthCheckClient(AuthCheckUseCase(login), SetLoginStateUseCase(login), prefs, firebase),
            MemberInfoUseCase(joinRepository), DefaultValueUseCase(joinRepository),
        )
    }

    @After
    fun stop() = backend.shutdown()

    private fun login(token: String) {
        // Clearing these two fields lets a second login in the same test be told apart from the
        // first.
        join = null; terms = null
        viewModel.login(SocialLoginData(token, "g", "mina@example.com"), { join = it }, { terms = it }, { main = true })
        // Polling runs at most 200 rounds of idle plus a 10 ms sleep, about two seconds. If no
        // callback fires, the method just returns and the test's assertions fail.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The loop returns on the first callback seen, so only the earliest outcome is ever
            // recorded.
            if (join != null || terms != null || main) return
            Thread.sleep(10)
        }
    }

    @Test
    fun anUnknownAccountGoesToTermsAndAKnownOneWithAProfileToMain() {
        login("new-token")
        // An account the backend does not know goes to terms with JOIN_INIT and keeps the raw
        // token as socialKey.
        assertEquals(JoinType.JOIN_INIT, terms?.joinType)
        assertEquals("new-token", terms?.socialKey)

        backend.state.join("g", "known-token".encryptAes()).isProfile = true
        login("known-token")
        assertTrue(main)
        // The main path leaves a non-empty auth token stored in prefs.
        assertTrue(prefs.authToken.isNotEmpty())
    }

    @Test
    fun aJoinedAccountWithoutAProfileGoesBackToJoin() {
        // The member is registered but not marked as having a profile, so login sends it back to
        // join.
        val member = backend.state.join("g", "half-token".encryptAes())
        login("half-token")
        assertEquals(JoinType.PROFILE_INIT, join?.joinType)
        // memNo is compared as text because the join data keeps it as a string.
        assertEquals(member.memNo.toString(), join?.memNo)
    }

    @Test
    fun anAccountSignedInOnAnotherDeviceIsReportedWithThatAccount() {
        val member = backend.state.join("g", "busy-token".encryptAes()).apply { nick = "Mina" }
        backend.state.signIn(member, "other-device")
        var event: LoginEvent? = null
        // The collector is launched before login so the first side effect emitted is caught;
        // first() takes that single event and ends the collection.
        viewModel.viewModelScope.launch { event = viewModel.container.sideEffectFlow.first() }
        login("busy-token")
        // This waits until the side effect has arrived; the callbacks already ended the login loop
        // above.
        repeat(200) { if (event == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals("Mina", (event as LoginEvent.OtherDevice).overlap.memNick)
    }

    @Test
    fun anAuthCheckThatFailsIsReportedAsAnError() {
        // The route override makes the isLogin call fail on the server side.
        backend.route("api/v3/login/isLogin") { error("server down") }
        var event: LoginEvent? = null
        viewModel.viewModelScope.launch { event = viewModel.container.sideEffectFlow.first() }
        login("any-token")
        repeat(200) { if (event == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(event is LoginEvent.Error)
        // A failed auth check reaches none of the three callbacks.
        assertTrue(join == null && terms == null && !main)
    }
}
