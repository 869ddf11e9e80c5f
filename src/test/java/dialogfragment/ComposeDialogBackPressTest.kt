/*
 * Shows a ComposeDialog through showComposeDialog inside a minimal FragmentActivity and checks
 * what the back key does. TestApp and HostActivity supply the Hilt component lookups the fragment
 * needs. The app answers the fragment-context fix entry point. The activity hands every fragment
 * the same DialogComponent, which records each dialog it injects. show() builds the activity,
 * shows the dialog with a Compose Text and idles the looper. pressBack() sends a back key down and
 * up to the dialog's window.
 */
package dialogfragment

import android.app.Application
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material3.Text
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.flags.FragmentGetContextFixFlag
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import injection.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A compose dialog shown through showComposeDialog, as BaseDialog shows it, and the back key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComposeDialogBackPressTest.TestApp::class)
class ComposeDialogBackPressTest {

    class TestApp : Application(), ComponentHolder {
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFixFlag.FragmentGetContextFixEntryPoint {
            // Answers the entry point with an empty set.
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
    }

    /** The dialog's component, which HiltDialogFragment injects it from. */
    class DialogComponent : GeneratedComponent, DialogFragmentInjector {
        /**
         * Lets the first test check that the shown dialog was injected exactly once, and from this
         * component.
         */
        val injected = mutableListOf<ComposeDialog>()
        override fun inject(dialogFragment: ComposeDialog) {
            injected.add(dialogFragment)
        }
    }

    class HostActivity : FragmentActivity(), ComponentHolder {
        val component = DialogComponent()
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                // Returns itself for any fragment, so build() always yields the activity's single
                // component.
                override fun fragment(fragment: Fragment) = this
                override fun build() = component
            }
        }
    }

    /**
     * Counts onDismiss calls; each test instance starts with an empty list.
     */
    private val dismissed = mutableListOf<Unit>()

    private fun show(dismissOnBackPress: Boolean): Pair<HostActivity, ComposeDialog> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = ComposeDialog.create()
        showComposeDialog(activity, dialog, show = true, dismissOnBackPress = dismissOnBackPress, onDismiss = { dismissed.add(Unit) }) {
            Text("Pick a server")
        }
        shadowOf(getMainLooper()).idle()
        return activity to dialog
    }

    private fun pressBack(dialog: ComposeDialog) {
        val window = dialog.dialog!!
        // Both halves of a press are sent; the looper is then idled so the dismissal's posted work
        // has run before the asserts.
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Depth-first: a group holding TextView "A" and a group with TextView "B" yields [A, B]; views
     * of any other kind add nothing.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun backDismissesTheShownDialogAndRunsItsCallback() {
        val (activity, dialog) = show(dismissOnBackPress = true)
        assertEquals(listOf(dialog), activity.component.injected)
        val window = dialog.dialog!!
        assertTrue(window.isShowing)
        assertEquals(listOf("Pick a server"), texts(window.window!!.decorView))

        pressBack(dialog)

        assertFalse(window.isShowing)
        assertFalse(dialog.isAdded)
        assertEquals(1, dismissed.size)
        // Dismissing by back also removes the fragment from the manager, not only the window from
        // the screen.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun backLeavesTheDialogShownWhenDismissOnBackPressIsOff() {
        val (activity, dialog) = show(dismissOnBackPress = false)
        val window = dialog.dialog!!

        pressBack(dialog)

        assertTrue(window.isShowing)
        assertTrue(dialog.isAdded)
        assertTrue(dismissed.isEmpty())
        // The dialog is still the manager's only fragment, so back was consumed without any
        // dismissal.
        assertEquals(listOf(dialog), activity.supportFragmentManager.fragments)
    }
}
