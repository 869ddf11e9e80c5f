/*
 * Helpers that find what a test can see on an activity. windowsOf reads the process's window roots
 * by reflection, viewsOf walks the shown trees of those windows, and label and texts reduce a view
 * to the words a user would read on it.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** [activity]'s windows, its own first, then those shown over it (dialogs, sheets, popups). */
@Suppress("UNCHECKED_CAST")
fun windowsOf(activity: Activity): List<View> {
    // WindowManagerGlobal and its mViews list are hidden framework internals reached by
    // reflection. The list holds the root view of every window in the process, not only this
    // activity's.
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    // ContextWrapper layers are unwrapped until an Activity or a plain context is reached, so a
    // dialog whose context wraps the activity still counts as one of its windows.
    fun owner(c: Context?): Context? = if (c is Activity || c !is ContextWrapper) c else owner(c.baseContext)
    return listOf(activity.window.decorView) + roots.filter { it !== activity.window.decorView && owner(it.context) === activity }
}

/** The shown views of [activity]'s windows, the top window's first. */
fun viewsOf(activity: Activity): List<View> {
    // A view that is not shown prunes its whole subtree, since isShown is false for each of its
    // descendants too.
    fun walk(v: View): List<View> = if (!v.isShown) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
    // Reversing the windows puts the topmost window's views first, so a lookup finds a dialog's
    // button before one hidden beneath it.
    return windowsOf(activity).reversed().flatMap { walk(it) }
}

/**
 * A view's own text, else the first text inside it (a button's label beside its icon), else its description,
 * else its id's name (an icon-only tab).
 */
fun label(v: View): String = texts(v).firstOrNull { it.isNotEmpty() }
    ?: v.contentDescription?.toString()
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { label(g.getChildAt(it)) }.firstOrNull { it.isNotEmpty() } }
    ?: v.id.takeIf { it != View.NO_ID }?.let { runCatching { v.resources.getResourceEntryName(it) }.getOrNull() }
    ?: ""

/**
 * A TextView gives exactly one entry, even an empty one. A group gathers its children's texts
 * depth first, and any other view gives none.
 */
fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
