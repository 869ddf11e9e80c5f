/*
 * A single shared callback that does nothing when invoked.
 */
package com.zaldebex.global.feature_map

internal object MapRouteNoOp : () -> Unit {
    override fun invoke() = Unit
}
