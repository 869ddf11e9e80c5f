/*
 * Tab view with an icon, a title and a badge, filled by bind and restyled by updateSelection and
 * setNewBadge. bind must run first, because it inflates the layout into this view and caches the
 * three child views. Until then those fields are null, and every other method does nothing.
 */
package app.ui3

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldebex.global.common_util.extension.setImage
import com.zaldebex.global.common_util.extension.visible
import app.core.context.BindingAdapters.setVisible

class TabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var icon: ImageView? = null
    private var label: TextView? = null
    private var newBadge: ImageView? = null
    private var labelTypeface: Typeface? = null


    fun bind(
        iconRes: Int,
        title: String,
        showBadge: Boolean
    ) {
        val view = View.inflate(context, IncludeLayoutIds.view_tab_item, this)

        icon = view.findViewById(R.id.tab_icon)
        label = view.findViewById(R.id.tab_title)
        newBadge = view.findViewById(R.id.tab_new_badge)

        // A resource id of 0 or below leaves the icon as the layout defines it.
        if(iconRes > 0) {
            icon?.setImage(iconRes)
            icon?.visible()
        }
        label?.text = title
        setNewBadge(showBadge)
    }

    fun updateSelection(selected: Boolean) {
        icon?.isSelected = selected
        label?.let {
            it.isSelected = selected
            // The typeface is cached on the first call so each switch starts from the original
            // face; selecting and then deselecting gives BOLD and then NORMAL of that same face,
            // rather than styles built on each other.
            if (labelTypeface == null) labelTypeface = it.typeface
            it.setTypeface(labelTypeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun setNewBadge(show: Boolean) {
        newBadge?.setVisible(show)
    }
}
