package widget

import android.widget.TextView

/** Sets the text colour already resolved from a colour resource (absent from the first commit; the message box's names ask it). */
fun TextView.setTextColorRes(color: Int) = setTextColor(color)
