/*
 * Adapts a Dp width callback by passing the Dp's float value to a private handler.
 */
package ui.component.likeani

import androidx.compose.ui.unit.Dp

internal object DpWidthCallback : (Dp) -> Unit {
    override fun invoke(w: Dp) {
        onWidthChanged(w.value)
    }

    private fun onWidthChanged(width: Float) {
    }
}
