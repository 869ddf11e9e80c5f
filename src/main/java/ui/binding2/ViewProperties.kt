package ui.binding2

import android.view.View

/**
 * Invalidate view when assigned a new value.
 */
fun View.invalidatingProperty(value: Any?) = InvalidatingProperty(value) { invalidate() }
