/*
 * Checks how the navigation view model handles tab choices, using services built as proxies that
 * return null for every call and are never reached. A side-effect collector runs on the main
 * dispatcher, and the main looper is idled after each step so queued work and collection finish.
 * Choosing a new tab while navigating updates the tab flow and clears the navigating flag.
 * Choosing the current tab again emits one ScrollTop, while choosing a different tab emits nothing
 * and only switches. Comparing against the exact list catches both a missing effect and an extra
 * one.
 */
package com.zaldebex.global.ui.navigation

import android.content.Context
import android.os.Looper
import app.amber.ItemInfoFetcher
import app.bm.AmberRepository
import app.home.repository.HomeRepository
import app.preferences.AppPreferences
import app.profile3.SendAppStayTimeUseCase
import app.remote.api.AppApiService
import app.request.LikeNoticeUseCase
import app.request.NewNoticeUseCase
import app.subscription.SubscriptionRepository
import com.zaldebex.global.common_model.navigation.NavigationSideEffect
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.core_network.service.BmService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class NavigationViewModelTest {

    /** The tab switch touches none of the services: each answers nothing. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun choosingAnotherTabSwitchesToItAndChoosingTheCurrentOneScrollsItToTheTop() {
        val app = RuntimeEnvironment.getApplication()
        val home = unused<HomeRepository>()
        val viewModel = NavigationViewModel(
            app, NewNoticeUseCase(home), LikeNoticeUseCase(home),
            ItemInfoFetcher(AmberRepository(SubscriptionRepository(unused<BmService>()))),
            SendAppStayTimeUseCase(unused<AppApiService>()),
            AppPreferences(app.getSharedPreferences("nav", Context.MODE_PRIVATE)),
        )
        val effects = mutableListOf<NavigationSideEffect>()
        val watcher = CoroutineScope(Dispatchers.Main)
        // The collector has to be running before the first tab change, which is why the looper is
        // idled right after launch; this collection only moves when the main looper is idled.
        watcher.launch { viewModel.getSideEffectFlow().collect { effects += it } }
        shadowOf(Looper.getMainLooper()).idle()

        // Navigating is set first so the next check can show that switching tabs clears it.
        viewModel.setNavigating(true)
        viewModel.setNavigationType(NavigationType.Like)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NavigationType.Like, viewModel.getNavigationTypeFlow().value)
        assertEquals(false, viewModel.isNavigating())

        // Like is already current here, so this is the ScrollTop case; the Map choice after it is
        // a plain switch and adds no effect, which leaves exactly one effect.
        viewModel.setNavigationType(NavigationType.Like)
        viewModel.setNavigationType(NavigationType.Map)
        shadowOf(Looper.getMainLooper()).idle()
        watcher.cancel()
        assertEquals(listOf(NavigationSideEffect.ScrollTop), effects)
        assertEquals(NavigationType.Map, viewModel.getNavigationTypeFlow().value)
    }
}
