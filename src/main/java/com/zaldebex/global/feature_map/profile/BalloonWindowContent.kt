/*
 * Shows or dismisses a balloon window to match a shared popup state, anchored at a stored offset
 * that is raised by 20dp. renderBalloon must run inside composition, and its effect restarts each
 * time the popup state changes.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.profile.screen.PopupState
import com.skydoves.balloon.compose.BalloonWindow

class BalloonWindowContent(
    private val likeType: MutableState<PopupState>,
    private val offsetValue: MutableState<Offset>,
) {
    @Composable
    fun renderBalloon(balloonWindow: BalloonWindow) {
        val density = LocalDensity.current

        // 20dp is turned into whole pixels for the current density, for example 60 at density 3.
        val offset = with(density) {
            val heightPx = 20.dp.toPx().toInt()
            heightPx
        }

        LaunchedEffect(likeType.value) {
            when (likeType.value) {
                PopupState.OPEN -> balloonWindow.showAsDropDown(
                    offsetValue.value.x.toInt(),
                    (offsetValue.value.y - offset).toInt()
                )
                // Any other state leaves the balloon as it is.
                PopupState.CLOSE -> balloonWindow.dismiss()
                else -> Unit
            }
        }
    }
}
