/*
 * Holds back-press listeners as a stack: dispatch and removal both act only on the most recently
 * added listener.
 */
package app.backpress

import androidx.lifecycle.ViewModel

class BackPressViewModel : ViewModel() {
    interface OnBackPressedListener {
        fun onBackPressed()
    }

    private val listeners by lazy { arrayListOf<OnBackPressedListener>() }

    fun addBackPressedListener(backPressedListener: OnBackPressedListener): Boolean {
        return listeners.add(backPressedListener)
    }

    fun dispatchBackPressed(): Unit? {
        // Returns null when no listener is registered, so callers can tell an unhandled press.
        return listeners.takeIf { it.isNotEmpty() }?.lastOrNull()?.onBackPressed()
    }

    fun removeLastBackPressedListener(): OnBackPressedListener? {
        return listeners.takeIf { it.isNotEmpty() }?.removeAt(listeners.lastIndex)
    }
}
