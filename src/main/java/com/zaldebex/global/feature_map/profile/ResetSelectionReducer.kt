/*
 * Sets isLoadNextProfile false, nothing else; profileUpDownJob applies it after a Down when
 * restoreMemNo matches the sender's memNo.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

object ResetSelectionReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {

    override fun invoke(scope: SimpleContext<MapProfileScreenState>): MapProfileScreenState =
        scope.state.copy(isLoadNextProfile = false)
}
