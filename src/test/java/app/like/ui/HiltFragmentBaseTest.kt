/*
 * Robolectric tests for HiltFragmentBase that use hand-made Hilt components instead of generated
 * ones. TestApp's component answers the getContext-fix entry point from its mutable flags set.
 * HostActivity's component hands out a FragmentComponentBuilder that records each fragment
 * together with the FragmentComponent built for it, and FragmentComponent records every fragment
 * passed to attach. attached() sets up an activity and commits a LikeFragment, so it is attached
 * before the test reads those records. The second test checks its first fragment before changing
 * flags, and only then attaches the second fragment.
 */
package app.like.ui

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.flags.FragmentGetContextFixFlag
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import injection.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HiltFragmentBaseTest.TestApp::class)
class HiltFragmentBaseTest {

    /** The application's component: it answers the getContext-fix flag set. */
    class TestApp : Application(), ComponentHolder {
        /**
         * Empty by default. The second test sets it to setOf(false) before attaching its second
         * fragment, and that fragment's context is then expected to be null after removal.
         */
        var flags: Set<Boolean> = emptySet()
        /**
         * A new object is returned on each call, but getDisableFragmentGetContextFix reads flags
         * when it is called, so a later change to flags is seen.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFixFlag.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = flags
        }
    }

    /** A fragment component that records what it injected. */
    class FragmentComponent : GeneratedComponent, HiltFragmentBaseInjector {
        /**
         * Filled only by attach. The first test expects exactly one entry, the fragment itself,
         * which shows it was injected once.
         */
        val injected = mutableListOf<HiltFragmentBase>()
        override fun attach(fragment: HiltFragmentBase) {
            injected.add(fragment)
        }
    }

    /** The activity's component builds one FragmentComponent per fragment. */
    class HostActivity : FragmentActivity(), ComponentHolder {
        /**
         * Each build() appends one pair, so the list size counts how many components were built
         * and for which fragments.
         */
        val built = mutableListOf<Pair<Fragment, FragmentComponent>>()
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                // build() would throw UninitializedPropertyAccessException if fragment(...) had
                // not been called on this builder first.
                lateinit var fragment: Fragment
                override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
                override fun build() = FragmentComponent().also { built.add(fragment to it) }
            }
        }
    }

    /**
     * An empty subclass, so only HiltFragmentBase's own attach behaviour is under test.
     */
    class LikeFragment : HiltFragmentBase()

    /**
     * setup() drives the activity to resumed. commitNow then adds the fragment synchronously, so
     * it is already attached when this returns.
     */
    private fun attached(): Pair<HostActivity, LikeFragment> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = LikeFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "like").commitNow()
        return activity to fragment
    }

    @Test
    fun attachingInjectsOnceThroughTheComponentTheActivityBuildsForIt() {
        val (activity, fragment) = attached()

        assertEquals(1, activity.built.size)
        val (builtFor, component) = activity.built.single()
        assertSame(fragment, builtFor)
        assertEquals(listOf(fragment), component.injected)
        // findActivity unwraps the fragment's context to the Activity behind it, which must be the
        // host.
        assertSame(activity, FragmentComponentManager.findActivity(fragment.context!!))
    }

    @Test
    fun detachedFragmentKeepsItsContextOnlyWhileTheFixIsDisabled() {
        val app = RuntimeEnvironment.getApplication() as TestApp
        val (activity, kept) = attached()
        // With flags still empty, the removed fragment keeps a context that leads back to its
        // activity.
        activity.supportFragmentManager.beginTransaction().remove(kept).commitNow()
        assertSame(activity, FragmentComponentManager.findActivity(kept.context!!))

        // From here on, fragments attached under this flag set are expected to lose their context
        // once removed.
        app.flags = setOf(false)
        val (other, dropped) = attached()
        other.supportFragmentManager.beginTransaction().remove(dropped).commitNow()
        assertNull(dropped.context)
    }
}
