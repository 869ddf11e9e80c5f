/*
 * Returns a setup lambda for a Balloon.Builder that passes it a FADE animation state, the padding
 * and radius in pixels, white as an ARGB int, the flags false and true, and a callback.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.skydoves.balloon.Balloon
import effect.AnimationState
import popup.ShareButton

fun balloonBuilderConfig(
    paddingAsPixels: Float,
    radiusAsPixels: Float,
    sendState: MutableState<ShareButton>
): (Balloon.Builder) -> Unit = { builder ->
    builder.V0(AnimationState.FADE)
    builder.W0(paddingAsPixels)
    builder.U0(Color.White.toArgb())
    builder.d1(false)
    builder.X0(true)
    builder.Y0(radiusAsPixels)
    builder.c1 {
        // The callback hands NONE and the shared send state to MessageRoomTabs.setPickerMode.
        MessageRoomTabs.setPickerMode(sendState, ShareButton.NONE)
    }
}
