/*
 * Holds depth-first helpers for reading and searching a view tree in tests. texts collects
 * TextView texts in child order, findView returns the first view a predicate accepts, and
 * clickableWithText combines the two.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts that a view tree shows, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first view, depth first, that [match] accepts. */
fun findView(view: View, match: (View) -> Boolean): View? {
    // A parent is tested before its children, so a matching container wins over a matching child
    // inside it.
    if (match(view)) return view
    // The non-local return leaves findView as soon as any subtree yields a match.
    if (view is ViewGroup) (0 until view.childCount).forEach { i -> findView(view.getChildAt(i), match)?.let { return it } }
    return null
}

/** The first clickable view whose texts include [text]. */
fun clickableWithText(view: View, text: String): View? =
    findView(view) { it.hasOnClickListeners() && texts(it).contains(text) }
