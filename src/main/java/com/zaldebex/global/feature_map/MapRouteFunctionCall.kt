/*
 * When invoked, it wraps the callback in a callback wrapper and hands it to the function.
 */
package com.zaldebex.global.feature_map

internal class MapRouteFunctionCall(
    private val function: (() -> Unit) -> Unit,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        function(MapRouteCallbackWrapper(callback))
    }
}
