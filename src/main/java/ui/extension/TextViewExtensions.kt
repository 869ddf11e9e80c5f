package ui.extension

import android.widget.TextView

/**
 * Sets the text colour, already resolved from its colour resource.
 */
fun TextView.setTextColorRes(color: Int) = setTextColor(color)
