/*
 * Stops a dialog from dimming what lies behind it; the view's parent must be a
 * DialogWindowProvider.
 */
package app.ui.util

import android.view.View
import android.view.WindowManager
import androidx.compose.ui.window.DialogWindowProvider

fun View.clearDimBehind() {
    (parent as DialogWindowProvider).window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}
