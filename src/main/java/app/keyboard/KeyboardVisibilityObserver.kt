/*
 * Detects the soft keyboard opening or closing by comparing the content view's height with the
 * window's visible display frame on each global layout pass. It calls the subclass's
 * onKeyboardVisibilityChanged only when that state flips. startObserving and stopObserving add and
 * remove the same listener instance.
 */
package app.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.zaldebex.global.common_util.extension.dpToPx

abstract class KeyboardVisibilityObserver(private val activity: FragmentActivity) {
    private val rootView: View = activity.findViewById(android.R.id.content)
    private var maxHeight = rootView.height
    private val thresholdPx = 50f.dpToPx(activity)

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // This starting state is computed at construction, so no callback fires for a state that
        // already exists.
        private var wasOpened = isKeyboardOpen(rootView.height)

        override fun onGlobalLayout() {
            val isOpen = isKeyboardOpen(rootView.height)
            if (isOpen != wasOpened) {
                handleVisibility(isOpen)
                wasOpened = isOpen
            }
        }
    }

    private fun handleVisibility(isOpen: Boolean) {
        onKeyboardVisibilityChanged(isOpen)
    }

    private fun isKeyboardOpen(currentHeight: Int): Boolean {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // The keyboard counts as open when the gap exceeds 50 dp in pixels. For example, 2000 px
        // of content and a 1200 px frame give a gap of 800.
        val isOpen = currentHeight - rect.height() > thresholdPx

        // 최대 높이 업데이트
        if (currentHeight > maxHeight) {
            maxHeight = currentHeight
        }

        return isOpen
    }

    abstract fun onKeyboardVisibilityChanged(isOpen: Boolean)

    fun startObserving() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun stopObserving() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
