/*
 * Forwards each invocation to the wrapped callback and adds nothing else.
 */
package com.zaldebex.global.feature_map

internal class MapRouteDismissWrapper(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
