/*
 * Text-only tab. bind inflates the layout into this view and sets the title, and updateSelection
 * marks the label selected and switches it between bold and normal. Before bind the label is null,
 * so updateSelection does nothing.
 */
package app.ui3

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class TextTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var label: TextView? = null
    private var labelTypeface: Typeface? = null

    fun bind(title: String) {
        val view = View.inflate(context, IncludeLayoutIds.view_text_tab, this)
        label = view.findViewById(R.id.tab_title)
        label?.text = title
    }

    fun updateSelection(selected: Boolean) {
        label?.let {
            it.isSelected = selected
            // Caching the first typeface seen means both the bold and normal styles are built from
            // the same original face.
            if (labelTypeface == null) labelTypeface = it.typeface
            it.setTypeface(labelTypeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
