// Stand-in for Compose UI's focus: requests and changes go to the emitting view's focus.
package androidx.compose.ui.focus

import android.view.View
import androidx.compose.ui.Modifier

interface FocusManager {
    fun clearFocus(force: Boolean = false)
    fun moveFocus(focusDirection: FocusDirection): Boolean = false
}

enum class FocusDirection { Next, Previous, Up, Down, Left, Right, Enter, Exit }

/** Requests focus for the view it is attached to by [focusRequester]. */
class FocusRequester {
    internal var view: View? = null

    /**
     * Does nothing before a view is attached, where Compose throws IllegalStateException.
     */
    fun requestFocus() {
        view?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
    }

    fun freeFocus(): Boolean {
        view?.clearFocus()
        return true
    }
}

fun Modifier.focusRequester(focusRequester: FocusRequester): Modifier = this then FocusRequesterElement(focusRequester)

private data class FocusRequesterElement(val requester: FocusRequester) : Modifier.Element {
    override fun applyTo(view: View) {
        requester.view = (view as? android.view.ViewGroup)?.getFocusables(View.FOCUS_FORWARD)?.firstOrNull() ?: view
    }
}

interface FocusState {
    val isFocused: Boolean
    val hasFocus: Boolean
    val isCaptured: Boolean
}

fun Modifier.onFocusChanged(onFocusChanged: (FocusState) -> Unit): Modifier = this then FocusChangedElement(onFocusChanged)

private class FocusChangedElement(val callback: (FocusState) -> Unit) : Modifier.Element {
    override fun applyTo(view: View) {
        val target = (view as? android.view.ViewGroup)?.getFocusables(View.FOCUS_FORWARD)?.firstOrNull() ?: view
        target.setOnFocusChangeListener { _, focused ->
            callback(object : FocusState {
                override val isFocused = focused
                // Mirrors only this view's own focus; Compose also counts a focused child.
                override val hasFocus = focused
                override val isCaptured = false
            })
        }
    }
}

