/*
 * Runs ServerChangeFragment and its ServerSelectDialog in a bare FragmentActivity by answering the
 * Hilt entry points by hand. TestApp answers the fragment context-fix entry point. HostActivity's
 * fragment component injects a ServerConfigManager and AppPreferences over one SharedPreferences
 * file. Its view model component's map builds ServerChangeViewModel with a GetServerListUseCase
 * over the servers proxy. The first test picks the second server, then reloads the saved choice
 * through a new ServerConfigManager; the second test renders ServerChangeMenu with debugMode off
 * and then on.
 */
package com.zaldebex.global.feature_webview.server

import android.app.Application
import android.content.Context
import android.os.Looper.getMainLooper
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.context.AppConfig
import app.preferences.AppPreferences
import app.profile3.GetServerListUseCase
import app.remote.api.AppApiService
import app.serverconfig.ServerConfigManager
import app.ui.flags.FragmentGetContextFixFlag
import com.zaldebex.global.R
import com.zaldebex.global.common_model.ServerInfoData
import com.zaldebex.global.common_model.ServerListResponseData
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.lifecycle.HiltViewModelFactory
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.internal.GeneratedComponent
import injection.ComponentHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ServerChangeFragmentHelper
import server.ServerChangeInjector
import server.ServerSelectDialog
import server.ServerSelectDialogInjector
import serverchange.ui.ServerChangeMenu
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider

/** The server switch: the server list, the pick in ServerSelectDialog, saved and read again at the next start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerChangeFragmentTest.TestApp::class)
class ServerChangeFragmentTest {

    class TestApp : Application(), ComponentHolder {
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFixFlag.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
    }

    companion object {
        /**
         * Two servers that differ in name and port, so the assertions can tell which one was
         * saved.
         */
        val local = ServerInfoData(serverName = "Local", webUrl = "http://127.0.0.1:8080", apiUrl = "http://127.0.0.1:8080")
        val other = ServerInfoData(serverName = "Other", webUrl = "http://127.0.0.1:8081", apiUrl = "http://127.0.0.1:8081")

        /** The repository's server list (the server's api/getServerList reply, after a network wait). */
        val servers = Proxy.newProxyInstance(AppApiService::class.java.classLoader, arrayOf(AppApiService::class.java)) { _, method, _ ->
            check(method.name == "getServerList")
            // Any method other than getServerList fails the check. getServerList returns a flow
            // that waits 50 ms before its single reply, which is why the test idles 200 ms after
            // adding the fragment.
            flow { delay(50); emit(ServerListResponseData("1", "success", listOf(local, other))) }
        } as AppApiService
    }

    class HostActivity : FragmentActivity(), ComponentHolder {
        /**
         * Lazy, so the SharedPreferences file is opened once the activity has a context; injection
         * and the test's later read share this one instance.
         */
        val preferences by lazy { AppPreferences(getSharedPreferences("servers", Context.MODE_PRIVATE)) }

        /**
         * The builder methods return the builder and ignore their arguments, because the factory
         * map below needs neither the handle nor the lifecycle.
         */
        private val viewModels = object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = this
            override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
            override fun build(): Any = object : GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
                // Keyed by the view model's class name; the Provider builds a new view model each
                // time it is asked.
                override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
                    ServerChangeViewModel::class.java.name to Provider { ServerChangeViewModel(application, GetServerListUseCase(servers)) })
            }
        }

        /**
         * The fragment component builder ignores which fragment it is given; one built component
         * serves both injectors and the view model factory entry point.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                override fun fragment(fragment: Fragment) = this
                override fun build() = object : GeneratedComponent, ServerChangeInjector, ServerSelectDialogInjector,
                    DefaultViewModelFactories.FragmentEntryPoint {
                    override fun injectServerChangeFragment(fragment: ServerChangeFragment) {
                        // The fragment's config manager and preferences both work over the
                        // activity's single preferences instance, the same one the test reads
                        // back.
                        ServerChangeFragmentHelper.setServerConfigManager(fragment, ServerConfigManager(preferences))
                        ServerChangeFragmentHelper.setPreferenceUtil(fragment, preferences)
                    }
                    override fun injectServerSelectDialog(dialog: ServerSelectDialog) {
                        dialog.preferenceUtil = preferences
                    }
                    // Declares ServerChangeViewModel as the one Hilt view model and routes its
                    // creation to viewModels.
                    override fun getHiltInternalFactoryFactory() = DefaultViewModelFactories_InternalFactoryFactory_Factory
                        .newInstance(setOf(ServerChangeViewModel::class.java.name), viewModels)
                }
            }
        }
    }

    @Test
    fun aPickedServerIsSavedAndReadAgainAtTheNextStart() {
        // Starts on the local server, so a change to other shows the pick took effect.
        AppConfig.serverInfo = local
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = ServerChangeFragment()
        // commitNow attaches the fragment at once; the following 200 ms of virtual time lets the
        // delayed server list arrive.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))

        fragment.requireView().findViewById<android.view.View>(R.id.btnServerChange).performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        // single fails unless the click opened exactly one child fragment.
        val dialog = fragment.childFragmentManager.fragments.single() as ServerSelectDialog
        // Index 1 is other, in the order the server list returns.
        dialog.dialog!!.findViewById<Spinner>(R.id.spinnerServerList).setSelection(1)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(other, AppConfig.serverInfo)
        // Clearing the in-memory config first means the values read next can only come from what
        // was saved in preferences.
        AppConfig.serverInfo = ServerInfoData()
        ServerConfigManager(activity.preferences).pushStoredServerInfo()
        assertEquals(other.webUrl, AppConfig.serverInfo.webUrl)
        assertEquals(other.apiUrl, AppConfig.serverInfo.apiUrl)
    }

    @Test
    fun theComposeMenuHoldsTheServerChangeOnlyWithDebugInfoOn() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Replaces the content with a fresh ComposeView on each call, so the second render does
        // not see the first; it returns the button found by id, or null.
        fun showMenu(debug: Boolean): android.view.View? {
            AppConfig.debugMode = debug
            val view = ComposeView(activity)
            activity.setContentView(view)
            view.setContent { ServerChangeMenu() }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
            return activity.findViewById(R.id.btnServerChange)
        }

        assertNull(showMenu(debug = false))
        assertNotNull(showMenu(debug = true))
        // AppConfig.debugMode is set through the object, not an instance, so it is reset here for
        // later tests.
        AppConfig.debugMode = false
    }
}
