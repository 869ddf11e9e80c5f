/*
 * Holds a fixed Boolean, and each invocation reduces the given flow's state through a
 * VisibilityReducer built from that value.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class SetLoading(
    private val value: Boolean,
) {
    suspend operator fun invoke(flow: SimpleSyntax<HomeUiState, Any>) {
        flow.reduce(VisibilityReducer(value))
    }
}
