/*
 * Reducer that empties the state's list without setting it to null.
 */
package com.zaldebex.global.feature_profile_compose

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ClearListReducer {
    /**
     * Because the list is empty rather than null, delayedListCheckCoroutine posts EmptyEffect.
     */
    fun reduceState(scope: SimpleContext<ProfileUiState>): ProfileUiState =
        scope.state.copy(list = emptyList<Int>())
}
