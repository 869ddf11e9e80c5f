/*
 * Checks under Robolectric, with a plain Application, that inflating a layout yields its generated
 * binding class through the data-binding mappers. The tests use DataBindingUtil for the main
 * activity layout, a binding's static inflate for a layout with an included header, and a row that
 * includes one layout twice. They also check that the app mapper throws IllegalArgumentException
 * when the root view's tag names a different layout from the one asked for.
 */
package com.zaldebex.global

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ItemMessageListBinding
import app.databinding.VisitHistoryBinding
import app.databinding2.ActivityMainBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.zaldebex.global.app.DataBinderMapperImpl as AppMapper

/** The data-binding mappers: DataBindingUtil and a binding's own inflate find the binding its layout names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingMappersTest {
    /**
     * This is a getter, so each use builds a fresh inflater from the current test application.
     */
    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun layoutsInflateToTheirBindingsWithTheirIncludes() {
        // The is check proves DataBindingUtil resolved activity_main to its own binding class, not
        // only to some ViewDataBinding.
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.activity_main, null, false) is ActivityMainBinding)
        // feature_history's mapper, under the layout name its binding inflates, and the common_ui mapper's header
        assertNotNull(VisitHistoryBinding.inflate(inflater, null, false).commonHeader)
        // one layout that includes the same layout twice gets two bindings
        val row = ItemMessageListBinding.inflate(inflater, null, false)
        assertNotSame(row.followerCountItem, row.followingCountItem)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aRootTaggedForAnotherLayoutIsRefused() {
        // The tag follows the layout/<name>_0 form that mappers compare. Here it names
        // activity_splash while activity_main's id is passed, so the mapper refuses the view.
        val view = FrameLayout(RuntimeEnvironment.getApplication()).apply { tag = "layout/activity_splash_0" }
        AppMapper().getDataBinder(null, view, R.layout.activity_main)
    }
}
