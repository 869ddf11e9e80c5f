/*
 * Suspending effect that drives the balloon from the shared bubble state: OPEN moves it relative
 * to the anchor offset, CLOSE dismisses it, and any other state leaves it untouched.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.skydoves.balloon.compose.e
import com.zaldebex.global.feature_profile_compose.component.MenuState

suspend fun PopupPositionEffect(
    balloon: e,
    bubbleState: MutableState<MenuState>,
    offsetState: MutableState<Offset>
) {
    when (getBubbleTypeState(bubbleState)) {
        // For example, an anchor at (200.7, 300.2) gives (40, 180), because toInt drops the
        // fraction.
        MenuState.OPEN -> {
            // Place the balloon up and to the left of the anchor point
            balloon.b(
                (getOffsetAnchor(offsetState).x - 160).toInt(),
                (getOffsetAnchor(offsetState).y - 120).toInt()
            )
        }

        MenuState.CLOSE -> balloon.dismiss()
        else -> {}
    }
}
