/*
 * Binds a fixed index so an index-taking function can be used as a no-argument callback.
 */
package com.zaldebex.global.feature_map

internal class MapRouteIndexAction(
    private val function: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        function(index)
    }
}
