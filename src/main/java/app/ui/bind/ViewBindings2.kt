/*
 * Static helpers for background color, listeners and visibility, each applying its value directly
 * to the given view.
 */
package app.ui.bind

import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat

object ViewBindings2 {
    @JvmStatic
    fun applyBackgroundColor(view: View, attr: Int, isTransparent: Boolean) {
        // When transparent is requested, attr is resolved in the current theme and its resourceId
        // read as a color resource; otherwise a fixed default background color is used.
        val color = if (isTransparent) {
            val typedValue = TypedValue()
            view.context.theme.resolveAttribute(attr, typedValue, true)
            ContextCompat.getColor(view.context, typedValue.resourceId)
        } else {
            ContextCompat.getColor(view.context, app.res.BackgroundColorIds.defaultBackground)
        }
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun bindSeekBarListener(
        seekBar: SeekBar,
        listener: SeekBar.OnSeekBarChangeListener?
    ) {
        // Null listeners are skipped, so any existing listener is kept.
        listener?.let { seekBar.setOnSeekBarChangeListener(it) }
    }

    @JvmStatic
    fun bindClickListener(
        view: View,
        listener: View.OnClickListener?
    ) {
        // Same as above: a null listener leaves the current one untouched.
        listener?.let { view.setOnClickListener(it) }
    }
    @JvmStatic
    fun setVisible(view: View, isVisible: Boolean) {
        // Hidden views use GONE, so they take no layout space.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
