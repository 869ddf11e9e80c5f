/*
 * Keeps tabs in the order they are added, fixes each tab's position when it is added, and routes
 * taps on their custom views into selectTab, which updates the TabItemView states and the
 * listener. Set the listener before the first addTab, because that call already reports the first
 * selection.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui3.TabItemView
import app.ui3.TabSelectionListener

/**
 * The tab row of the like-history, video-chat history and home filter layouts: each added tab's
 * view sits in the row and a tap on it selects it. The first tab added is selected as by a tap, so
 * a screen loads its first tab's list from its listener.
 */
class SimpleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    class Tab {
        var customView: View? = null
            /**
             * Renaming the property setter avoids a JVM clash with setCustomView, which returns
             * the Tab for chaining.
             */
            @JvmName("customViewTo") set

        fun setCustomView(view: View?): Tab = apply { customView = view }
    }

    private val tabs = mutableListOf<Tab>()
    private var listener: TabSelectionListener? = null
    var selectedTabPosition = -1
        private set

    fun setListener(listener: TabSelectionListener?) {
        this.listener = listener
    }

    fun newTab(): Tab = Tab()

    fun addTab(tab: Tab) {
        val position = tabs.size
        tabs.add(tab)
        tab.customView?.let { view ->
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            view.setOnClickListener { selectTab(position) }
        }
        if (selectedTabPosition < 0) selectTab(position)
    }

    /** A tap: a tab that was not selected becomes selected (onTabSelected), then the tap on the selected tab is told (onTabReselected). */
    fun selectTab(position: Int) {
        if (position != selectedTabPosition) {
            selectedTabPosition = position
            // Only custom views that are TabItemView show selection; other views stay as they
            // were.
            tabs.forEachIndexed { index, tab -> (tab.customView as? TabItemView)?.updateSelection(index == position) }
            listener?.onTabSelected(position)
        }
        listener?.onTabReselected(position)
    }
}
