/*
 * Runs BoostViewModel against the local backend through a Retrofit BmService whose requests carry
 * a signed-in member's token as a cookie. The view model's side effects are collected on the main
 * dispatcher into `dialogs`. idleUntil drives the main looper until the expected number of effects
 * has arrived. The first load, made without amber, must leave ItemStateHolder's info as the same
 * object. After AmberFetcher fetches the free amber, a second load replaces that info.
 */
package com.zaldebex.global.ui.bm

import android.os.Looper.getMainLooper
import app.amber.AmberFetcher
import app.amber.ItemInfoSource
import app.bm.AmberRepository
import app.di.ItemStateHolder
import app.network.adapter.FlowCallAdapterFactory
import app.subscription.SubscriptionRepository
import backend.Backend
import boost.dialog.BoostDialogState
import com.zaldebex.global.core_network.service.BmService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Boost from the header: the backend takes its price in amber, which only the free gift gives here. */
@RunWith(RobolectricTestRunner::class)
class BoostViewModelTest {
    private val backend = Backend().start()
    /**
     * Uses the main dispatcher, so collection runs whenever the Robolectric main looper idles.
     * stop cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        backend.shutdown()
    }

    @Test
    fun aBoostWithoutAmberOnlyClosesTheDialogAndTheFreeAmberPaysForOne() {
        // Signs in the first stored member and returns the token used as the cookie value below.
        val token = backend.state.signIn(backend.state.members.values.first(), "device-1")
        // The interceptor adds the cookie to every request, including those made later by the
        // repositories.
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        val bmService = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(BmService::class.java)
        val amberRepository = AmberRepository(SubscriptionRepository(bmService))
        val viewModel = BoostViewModel(ItemInfoSource(amberRepository))
        val dialogs = mutableListOf<BoostDialogState>()
        // Starts collecting before any load, so no side effect is missed.
        scope.launch { viewModel.container.sideEffectFlow.collect { dialogs += it } }

        // The app-wide item state as earlier screens left it: a boost without amber does not change it.
        val before = ItemStateHolder.currentItemInfo()
        // The flag is set before the load. The first load then yields BoostConfirmDialog(true)
        // followed by BoostConfirmDialog(false).
        viewModel.setBoostState(true)
        viewModel.loadBoost()
        idleUntil { dialogs.size == 2 }
        assertEquals(listOf<Any>(BoostDialogState.BoostConfirmDialog(true), BoostDialogState.BoostConfirmDialog(false)), dialogs)
        // Compared by identity, so even an equal but newly stored info would fail.
        assertSame(before, ItemStateHolder.currentItemInfo())

        // runBlocking returns only after the fetch, so the next load sees the amber.
        runBlocking { AmberFetcher(amberRepository).fetchAmber() }
        viewModel.loadBoost()
        // One more dialog, for three in total.
        idleUntil { dialogs.size == 3 }
        val info = ItemStateHolder.currentItemInfo()!!
        // The boost runs, so another can't be used until it ends.
        assertEquals("N", info.boostInfo.boostYn)
        assertEquals(0, info.amberInfo.amberCount)
    }

    /**
     * Idles the main looper every 20 ms for at most 5 s of real time. It returns quietly on
     * timeout and leaves the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
