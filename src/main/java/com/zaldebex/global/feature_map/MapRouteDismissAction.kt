/*
 * When invoked, it wraps the callback in a dismiss wrapper and passes it to the given function.
 */
package com.zaldebex.global.feature_map

internal class MapRouteDismissAction(
    private val function: (() -> Unit) -> Unit,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        function(MapRouteDismissWrapper(callback))
    }
}
