package widget

import android.widget.TextView

/** Sets the text colour already resolved from a colour resource. */
fun TextView.setTextColorRes(color: Int) = setTextColor(color)
