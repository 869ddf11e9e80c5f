/*
 * An Orbit reducer that takes the current state and returns its copy with a new btnClickable;
 * other fields stay as they were.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object SetLikeFlagsTrueOnRepresentativeMedia : (SimpleContext<HomeUiState>) -> HomeUiState {
    /**
     * Sets the same three button flags to true as SetLikeFlagsTrue does.
     */
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState = context.state.copy(
        btnClickable = context.state.btnClickable.copy(true, true, true),
    )
}
