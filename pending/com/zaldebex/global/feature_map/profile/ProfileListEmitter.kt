/*
 * Copies the current items of the SharedItemStore singleton into screen state through
 * SetListReducer, then signals completion.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.feature_map.SharedItemStore
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 *  공유 리스트가 있으면 state 에 반영 후 Completed.
 *  비어있으면 아무것도 안 함.
 */
internal object ProfileListEmitter {

    suspend operator fun invoke(
        syntax: SimpleSyntax<MapProfileScreenState, MapProfileAction>
    ) {
        val list = SharedItemStore.instance.getItems()

        // An empty store means no reduce and no Completed side effect, so observers waiting for
        // Completed get nothing.
        if (list.isEmpty()) return

        syntax.reduce(SetListReducer(list))
        // Completed is posted only after reduce returns.
        syntax.postSideEffect(TranslationState.Completed)
    }
}
