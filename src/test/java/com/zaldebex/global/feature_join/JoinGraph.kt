/*
 * Builds the join feature's object graph against a Backend for tests, and provides helpers that
 * poll while driving the Robolectric main looper. One Retrofit instance without a sign-in cookie
 * serves the join and login services. Two preference DataStores in a fresh temporary directory
 * back the local join progress and the login state, so each graph starts with empty storage.
 * joinViewModel() wires a new JoinViewModel from these shared pieces on each call, so several view
 * models in one test see the same backend and the same stored progress.
 */
package com.zaldebex.global.feature_join

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import app.auth.AuthServiceAdapter
import app.core.context.FirebaseManager
import app.data.repository.JoinDataSourceImpl
import app.data.repository.JoinRepositoryImpl
import app.join.domain.*
import app.join.presentation.JoinViewModel2
import app.join3.JoinRepositoryImpl as JoinRemoteDataSource
import app.login.LoginRepositoryImpl
import app.network.adapter.FlowCallAdapterFactory
import app.preferences.AppPreferences
import app.repository.MessageServerApi
import app.session.LoginStatusPreferencesStore
import backend.Backend
import com.zaldebex.global.core_network.service.JoinService
import com.zaldebex.global.core_network.service.LoginService
import com.zaldebex.global.social_login.AuthCheckClient
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import joinclient.ProfileRegisterClient
import join.JoinPreferenceStore
import login.usecase.AuthCheckUseCase
import login.usecase.SetLoginStateUseCase
import message.usecase.GetPhotoServerDataUseCase
import message.usecase.PostFileToServerUseCase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The join's objects over the backend replacement, built as AppComponents builds them. */
class JoinGraph(val backend: Backend = Backend().start()) {
    /**
     * No interceptor is added here, so join and login requests carry no session cookie.
     */
    private val retrofit = Retrofit.Builder().baseUrl(backend.url + "/")
        .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
    /**
     * A new directory is created per graph. The preference files inside it start absent, so no
     * stage, step or answer carries over between tests.
     */
    private val dir = Files.createTempDirectory("join").toFile()
    val remote = JoinDataSourceImpl(JoinRemoteDataSource(retrofit.create(JoinService::class.java)))
    /**
     * The join store and the login store use separate files, because a DataStore must be the only
     * active instance for its file.
     */
    val local = JoinRepositoryImpl(JoinPreferenceStore(PreferenceDataStoreFactory.create { File(dir, "join.preferences_pb") }))
    private val loginRepository = LoginRepositoryImpl(AuthServiceAdapter(retrofit.create(LoginService::class.java)),
        LoginStatusPreferencesStore(PreferenceDataStoreFactory.create { File(dir, "login.preferences_pb") }))
    /** Initialised as the application does at start. */
    private val firebaseManager = FirebaseManager().apply { initialize(RuntimeEnvironment.getApplication()) }
    /**
     * Exposed so a test can log in through the same login repository and preferences that the join
     * wrote to.
     */
    val authCheckClient = AuthCheckClient(AuthCheckUseCase(loginRepository), SetLoginStateUseCase(loginRepository),
        AppPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)), firebaseManager)

    /** No upload happens in these tests: the file server is not part of the join's backend. */
    private val noFileServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageServerApi::class.java)) { _, _, _ ->
        error("no file server")
    } as MessageServerApi

    /**
     * Each call creates a fresh view model and fresh use cases over the same local store and
     * remote source. The nested JoinViewModel2 gets its own use-case instances on that same store.
     */
    fun joinViewModel() = JoinViewModel(
        SavedStateHandle(), authCheckClient,
        ProfileRegisterClient(GetJoinDataUseCase(local), ProfileRegisterUseCase(remote), firebaseManager),
        JoinRegisterUseCase(remote), GetProfileCodesUseCase(remote), CheckNickNameUseCase(remote), CheckEmailUseCase(remote),
        GetPhotoServerDataUseCase(noFileServer), PostFileToServerUseCase(noFileServer), GetLocationInfoUseCase(remote),
        GetPlaceAutocompleteUseCase(remote), GetPlaceDetailUseCase(remote), firebaseManager, SaveSuccessJoinUseCase(local),
        SaveCurrentMemNoUseCase(local), SaveCurrentStageUseCase(local), GetCurrentStageUseCase(local), SaveCurrentStepUseCase(local),
        GetCurrentStepUseCase(local), SaveJoinDataUseCase(local), GetJoinDataUseCase(local),
        JoinViewModel2(GetJoinDataUseCase(local), SaveJoinDataUseCase(local), SaveCurrentStageUseCase(local), SaveCurrentStepUseCase(local)),
    )

    /**
     * Creates any Retrofit service over the same unauthenticated client and base URL.
     */
    fun <T : Any> service(type: Class<T>): T = retrofit.create(type)
}

/** Runs the main looper until the condition holds (the backend answers on its own threads). */
fun awaitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    // Polls the condition. Each round runs every task queued on the main looper, then sleeps 10 ms
    // to give the backend's threads real time.
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // Throws IllegalStateException naming the timeout once the deadline passes, so a stuck
        // test fails instead of hanging. A condition that already holds returns without idling at
        // all.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Lets the main looper and the stores run for a while, as the time between a user's taps. */
fun settle(ms: Long = 300) {
    // Unlike awaitUntil, this always runs for the full period, with no condition. With the default
    // 300 ms that is at most about 30 rounds of idle and a 10 ms sleep.
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
