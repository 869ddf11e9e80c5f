/*
 * Captures three strings so that a three-argument callback can later be called with no arguments,
 * in stored order.
 */
package com.zaldebex.global.feature_map

internal class MapRouteStringAction(
    private val callback: (String, String, String) -> Unit,
    private val first: String,
    private val second: String,
    private val third: String
) : () -> Unit {
    override fun invoke() {
        callback(first, second, third)
    }
}
