/*
 * Exercises WebViewViewModel with dependencies built by hand. The first test signs in a backend
 * member and builds a Retrofit LoginService whose OkHttp client sends that session token as a
 * cookie. It runs loginWithSocialLink through SocialLinkUseCase and LoginRepositoryImpl, and
 * checks that only the success callback fires and that the backend's member record changed. The
 * second test gives the file use cases a MessageServerApi whose every call throws IOException, and
 * expects uploadVideoFile to report false. Dependencies a path must not touch come from unused, so
 * any call on them throws.
 */
package com.zaldebex.global.feature_webview

import android.os.Looper.getMainLooper
import app.auth.AuthServiceAdapter
import app.login.LoginRepositoryImpl
import app.profile3.CheckAdUseCase
import app.profile3.GetMemberInfoUseCase
import app.profile3.UserInfoLoader
import app.remote.api.AppApiService
import app.repository.MessageServerApi
import app.session.LoginStatusPreferencesStore
import app.settings.PreferencesHolder
import app.settings.SettingsStore
import backend.Backend
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.core_data.usecase.login.SocialLinkUseCase
import com.zaldebex.global.core_network.service.LoginService
import kotlinx.coroutines.Dispatchers
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.PostFileToServerUseCase
import message.usecase.VideoServerUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/** The web page's social link call, answered through the web view's view model and the login service. */
@RunWith(RobolectricTestRunner::class)
class WebViewViewModelTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Builds a dynamic proxy of interface T whose every method call throws IllegalStateException
     * with the message unused; reified T lets T::class.java name the interface at runtime.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    @Test
    fun aSocialAccountLinkedFromThePageIsStoredOnTheSignedInMember() {
        // Takes any member from the backend's state and opens a session for it on device-1; the
        // returned token identifies that session.
        val member = backend.state.members.values.first()
        val token = backend.state.signIn(member, "device-1")
        // Adds the token to every request as the HONEY_ENC_DATA cookie, so the backend treats the
        // calls as that member's.
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // Retrofit requires a base URL ending in a slash, hence the appended one.
        val loginService = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(LoginService::class.java)
        val context = RuntimeEnvironment.getApplication()
        val login = LoginRepositoryImpl(AuthServiceAdapter(loginService),
            LoginStatusPreferencesStore(SettingsStore().getDataStore(PreferencesHolder(context))))
        val api = unused<AppApiService>()
        val files = unused<MessageServerApi>()
        // Only SocialLinkUseCase is backed by a working service; the other use cases wrap throwing
        // proxies, so the test also shows social linking calls none of them.
        val viewModel = WebViewViewModel(context, Dispatchers.IO, CheckAdUseCase(api), UserInfoLoader(api),
            VideoServerUseCase(files), GetPhotoServerDataUseCase(files), PostFileToServerUseCase(files),
            GetMemberInfoUseCase(api), SocialLinkUseCase(login))

        val outcome = mutableListOf<String>()
        // Each of the four callbacks appends its own marker, so the final list shows which fired
        // and how often; the success marker also carries the callback's argument.
        viewModel.loginWithSocialLink("f", "facebook-token", "KR", "", { outcome += "success $it" },
            { outcome += "fail $it" }, { outcome += "error" }, { outcome += "exists" })
        // Polls for up to five seconds, idling the main looper each round so any callback posted
        // there runs while the work proceeds on Dispatchers.IO.
        val end = System.currentTimeMillis() + 5000
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("success f"), outcome)
        // The backend's member object is changed in place, so the stored social type and the
        // encryptAes form of the token can be read from it directly.
        assertEquals("f", member.memSlct)
        assertEquals("facebook-token".encryptAes(), member.socialKey)
    }

    @Test
    fun aVideoUploadWhoseUploadTargetCannotBeFetchedIsReportedAsFailed() {
        val api = unused<AppApiService>()
        // Every file-server call fails as a dropped connection would.
        val files = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageServerApi::class.java)) { _, _, _ ->
            throw java.io.IOException("no connection")
        } as MessageServerApi
        val viewModel = WebViewViewModel(RuntimeEnvironment.getApplication(), Dispatchers.IO, CheckAdUseCase(api),
            UserInfoLoader(api), VideoServerUseCase(files), GetPhotoServerDataUseCase(files), PostFileToServerUseCase(files),
            GetMemberInfoUseCase(api), SocialLinkUseCase(unused()))

        val outcome = mutableListOf<Boolean>()
        // Only the first callback argument, the success flag, is recorded.
        viewModel.uploadVideoFile(VideoFileReturnData("clip.mp4", "clip.jpg", "00:05", "1")) { ok, _, _ -> outcome += ok }
        val end = System.currentTimeMillis() + 5000
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Exactly one report must arrive, and it must be a failure.
        assertEquals(listOf(false), outcome)
    }
}
