/*
 * Suspending effect that branches on the value read through MessageRoomTabs.getAnchorOffset. OPEN
 * positions the balloon, CLOSE dismisses it, and any other value leaves it as it is.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.skydoves.balloon.compose.e
import popup.ShareButton

suspend fun balloonPositionEffect(
    sendOffsetY: Float,
    pickerHeight: Int,
    balloon: e,
    sendState: MutableState<ShareButton>,
    pressOffset: MutableState<Offset>,
    sizeState: MutableState<IntSize>,
) {
    when (MessageRoomTabs.getAnchorOffset(sendState)) {
        ShareButton.OPEN -> {
            // The x offset is the pressed point's x minus sendOffsetY, and toInt truncates it
            // toward zero. For example, a press at 300.7 with an offset of 20 gives 280.
            val x = BalloonContent.readPosition(pressOffset).x - sendOffsetY
            // The y offset adds pickerHeight to the stored height.
            val y = BalloonContent.readOffsetState(sizeState).height + pickerHeight
            balloon.a(x.toInt(), y)
        }
        ShareButton.CLOSE -> balloon.dismiss()
        else -> Unit
    }
}
