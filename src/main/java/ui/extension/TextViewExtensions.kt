package ui.extension

import android.widget.TextView

/**
 * Sets the text colour (absent from the first commit; written from its caller, SendConcernRequest,
 * which hands in a colour already resolved from its resource).
 */
fun TextView.setTextColorRes(color: Int) = setTextColor(color)
