/*
 * Zero-argument function object that forwards each invocation to startSubscribeActivity on the
 * held MainActivity.
 */
package com.zaldebex.global.ui.main

internal class SubscribeCallback(val mainActivity: MainActivity) : () -> Unit {

    override fun invoke() {
        mainActivity.startSubscribeActivity()
    }
}
