package app.util.view

import android.widget.TextView

/** Gives [view] the already resolved text colour [color]. */
fun setTextColorCompat(view: TextView, color: Int) = view.setTextColor(color)
