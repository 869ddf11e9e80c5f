/*
 * Turns a no-argument action into a Boolean callback that ignores its argument.
 */
package com.zaldebex.global.ui.main

class InvokeCallback(
    private val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        action()
    }
}
