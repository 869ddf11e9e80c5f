package viewstyle

import android.widget.TextView

/** Sets the text colour from a resolved colour value (not a resource id). */
fun TextView.setTextColorValue(color: Int) = setTextColor(color)
