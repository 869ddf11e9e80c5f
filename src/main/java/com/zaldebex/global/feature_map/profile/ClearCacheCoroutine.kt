/*
 * Empties the shared SharedItemStore items, then resets the state to Loading with no list or data,
 * then posts TranslationState.Loading as a side effect, in that order.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.feature_map.SharedItemStore
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ClearCacheCoroutine {
    suspend operator fun invoke(scope: SimpleSyntax<MapProfileScreenState, Any>) {
        SharedItemStore.instance.items.clear()
        scope.reduce(ResetStateReducer)
        scope.postSideEffect(TranslationState.Loading)
    }
}
