/*
 * Robolectric tests of MainFragment's tab bar. A tap selects its tab in the navigation view model
 * and shows only that tab's on icon, and this still holds after the fragment's view is destroyed
 * and made again. Host hands its one NavigationViewModel to every request on its default factory.
 * showMainFragment builds that model from use cases over proxy services whose Flow methods end
 * empty and whose other methods return null. The layout's binding is registered before each test,
 * then the fragment is added and the main looper idled before any tap.
 */
package main

import android.content.Context
import android.os.Looper.getMainLooper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.amber.ItemInfoFetcher
import app.bm.AmberRepository
import app.databinding2.FragmentNavigationBinding
import app.databinding2.PlayerState
import app.home.repository.HomeRepository
import app.preferences.AppPreferences
import app.profile3.SendAppStayTimeUseCase
import app.remote.api.AppApiService
import app.request.LikeNoticeUseCase
import app.request.NewNoticeUseCase
import app.subscription.SubscriptionRepository
import app.ui.bindLayout
import com.zaldebex.global.R
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.core_network.service.BmService
import com.zaldebex.global.ui.navigation.NavigationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {

    /** Services that answer nothing: each flow ends empty. */
    private inline fun <reified T> silent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Flow::class.java) emptyFlow<Any>() else null
        } as T

    /** The main screen's host: its navigation view model built from the project's use cases. */
    class Host : FragmentActivity() {
        /**
         * Set by showMainFragment before setup(). The factory below reads it, so a view model
         * request made any earlier throws because the lateinit is uninitialized.
         */
        lateinit var viewModel: NavigationViewModel
        /**
         * Ignores modelClass: every request on this factory gets the same viewModel instance, cast
         * unchecked to the asked type.
         */
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = viewModel as T
        }
    }

    /**
     * Runs before each test, so the mapping is in place before showMainFragment inflates the
     * fragment.
     */
    @Before
    fun registerMapper() = bindLayout(R.layout.fragment_navigation, ::FragmentNavigationBinding)

    @Test
    fun tappingATabSelectsItAndShowsOnlyItsOnIcon() {
        val (host, fragment) = showMainFragment()
        // getBinding returns the binding attached to the fragment's root view, and the !! fails
        // the test at once if that view has none.
        val bar = DataBindingUtil.getBinding<PlayerState>(fragment.requireView())!!

        bar.clLorriTro.performClick()
        // Idling runs the work the click posted to the main looper before the asserts read state.
        shadowOf(getMainLooper()).idle()

        // Tapping clLorriTro is expected to set the Like type in the model the host shares with
        // the fragment.
        assertEquals(NavigationType.Like, host.viewModel.getNavigationTypeFlow().value)
        assertEquals(View.VISIBLE, bar.imgLorriTroOn.visibility)
        assertEquals(View.GONE, bar.imgLorriTroOff.visibility)
        // Each list is (on, off) for the map tab. It is not selected, so its on icon is gone and
        // its off icon visible.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(bar.imgMapOn.visibility, bar.imgMapOff.visibility))
    }

    @Test
    fun aTabTappedAfterTheViewIsRecreatedLeavesOnlyItsOnIcon() {
        val (host, fragment) = showMainFragment()
        DataBindingUtil.getBinding<PlayerState>(fragment.requireView())!!.clLorriTro.performClick()
        shadowOf(getMainLooper()).idle()
        // Another screen over it and back: the same fragment makes its view again.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        // Runs the replace now, so popBackStackImmediate below finds that entry on the back stack.
        // The replace destroys MainFragment's view but keeps the instance, and the pop makes it
        // inflate a new view.
        host.supportFragmentManager.executePendingTransactions()
        host.supportFragmentManager.popBackStackImmediate()
        shadowOf(getMainLooper()).idle()
        // Fetched again because the binding read before the round trip belongs to the destroyed
        // view.
        val bar = DataBindingUtil.getBinding<PlayerState>(fragment.requireView())!!

        bar.clMap.performClick()
        shadowOf(getMainLooper()).idle()

        // The Like tap made before recreation must not leave its on icon. After tapping map, map
        // is (VISIBLE, GONE) and clLorriTro is back to (GONE, VISIBLE).
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(bar.imgMapOn.visibility, bar.imgMapOff.visibility))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(bar.imgLorriTroOn.visibility, bar.imgLorriTroOff.visibility))
    }

    /** The main screen's tab bar in its host, shown. */
    private fun showMainFragment(): Pair<Host, MainFragment> {
        // buildActivity makes the instance without running its lifecycle, so viewModel can be set
        // before setup() moves it to resumed.
        val controller = Robolectric.buildActivity(Host::class.java)
        val host = controller.get()
        // One silent HomeRepository backs both notice use cases.
        val home = silent<HomeRepository>()
        host.viewModel = NavigationViewModel(
            host.application, NewNoticeUseCase(home), LikeNoticeUseCase(home),
            ItemInfoFetcher(AmberRepository(SubscriptionRepository(silent<BmService>()))),
            SendAppStayTimeUseCase(silent<AppApiService>()),
            AppPreferences(host.application.getSharedPreferences("main", Context.MODE_PRIVATE)),
        )
        controller.setup()
        val fragment = MainFragment()
        // commitNow adds the fragment synchronously, and the idle after it lets its posted work
        // finish before the tests tap.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(getMainLooper()).idle()
        return host to fragment
    }
}
