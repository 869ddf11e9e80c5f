/*
 * Wraps a no-argument callback, forwarding each invocation unchanged.
 */
package com.zaldebex.global.feature_map

internal class MapRouteCallbackWrapper(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
