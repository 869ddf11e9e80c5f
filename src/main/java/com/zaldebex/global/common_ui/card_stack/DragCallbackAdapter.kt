/*
 * Wraps a lambda as a MainCardStackView.DragListener, forwarding each drag direction and percent
 * to it unchanged.
 */
package com.zaldebex.global.common_ui.card_stack

import com.yuyakaido.android.cardstackview.Direction

class DragCallbackAdapter(private val listener: (Direction, Float) -> Unit) : MainCardStackView.DragListener {
    override fun onDrag(direction: Direction, percent: Float) {
        listener(direction, percent)
    }
}
