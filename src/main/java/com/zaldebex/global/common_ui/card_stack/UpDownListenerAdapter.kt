/*
 * Adapts a lambda to UpDownListener, passing isUp through and mapping a null isTouchable to false.
 */
package com.zaldebex.global.common_ui.card_stack

class UpDownListenerAdapter(private val listener: (Boolean, Boolean) -> Unit) : MainCardStackLayout.UpDownListener {
    override fun onUpDown(isUp: Boolean, isTouchable: Boolean?) {
        listener(isUp, isTouchable ?: false)
    }
}
