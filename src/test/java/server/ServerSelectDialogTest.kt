/*
 * Shows ServerSelectDialog in a bare FragmentActivity and checks that choosing a spinner entry
 * returns it and closes the dialog. Hilt is bypassed: TestApp and HostActivity each implement
 * ComponentHolder with hand-made components. The app's component only provides the fragment
 * getContext fix flag entry point. The activity's component builds a fragment component that
 * injects the dialog's preferences. The dialog receives a two-server list, and its result arrives
 * as a Bundle through dismissCallback.
 */
package server

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.context.AppConfig
import app.preferences.AppPreferences
import app.ui.flags.FragmentGetContextFixFlag
import com.zaldebex.global.R
import com.zaldebex.global.common_model.ServerInfoData
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import injection.ComponentHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The server picker, a SimpleDialogFragment: the user's pick comes back through its dismiss callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerSelectDialogTest.TestApp::class)
class ServerSelectDialogTest {

    class TestApp : Application(), ComponentHolder {
        /**
         * Provides an empty set of disable flags for the fragment getContext fix entry point.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFixFlag.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
    }

    class HostActivity : FragmentActivity(), ComponentHolder {
        /**
         * fragment() ignores its fragment and returns the builder, so every fragment gets the same
         * injector.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                override fun fragment(fragment: Fragment) = this
                override fun build() = object : GeneratedComponent, ServerSelectDialogInjector {
                    override fun injectServerSelectDialog(dialog: ServerSelectDialog) {
                        // The dialog's preferences are plain SharedPreferences named "servers",
                        // not the encrypted ones.
                        dialog.preferenceUtil = AppPreferences(getSharedPreferences("servers", Context.MODE_PRIVATE))
                    }
                }
            }
        }
    }

    @Test
    fun pickingAnotherServerHandsItBackAndCloses() {
        // Current takes its web URL from the active AppConfig server; Local points elsewhere.
        val current = ServerInfoData(serverName = "Current", webUrl = AppConfig.serverInfo.webUrl)
        val local = ServerInfoData(serverName = "Local", webUrl = "http://127.0.0.1:8080/")
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = ServerSelectDialog().apply { arguments = bundleOf("serverList" to arrayListOf(current, local)) }
        val results = mutableListOf<Any?>()
        // Every value the dialog hands back is recorded, so the test can require exactly one.
        dialog.dismissCallback = { results.add(it) }
        dialog.show(activity.supportFragmentManager, null)
        // Advancing 100 ms lets the show transaction and the dialog's layout run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))

        // Index 1 is Local; the selection itself triggers the pick.
        dialog.dialog!!.findViewById<Spinner>(R.id.spinnerServerList).setSelection(1)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))

        // The pick comes back as a Bundle holding the chosen server under "serverInfoData".
        assertEquals(local, (results.single() as Bundle).getParcelable<ServerInfoData>("serverInfoData"))
        assertFalse(dialog.isAdded)
    }
}
