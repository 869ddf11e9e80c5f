/*
 * Callback that passes the context stored at construction and each received click type to the
 * navigation view model's vibrate.
 */
package app.map2

import android.content.Context
import app.core.context.ClickType

class VibrationStateHandler(
    private val fragment: MapFragment,
    private val context: Context
) : (ClickType) -> Unit {
    override fun invoke(vibrationState: ClickType) {
        fragment.navigationViewModel.vibrate(context, vibrationState)
    }
}
