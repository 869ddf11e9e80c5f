/*
 * Reducer that clears the loaded profile detail and every restore-down field, keeping all other
 * state fields in the copy.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object MapProfileResetStateReducer : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(s: SimpleContext<MapProfileScreenState>) =
        s.state.copy(
            profileDetail = null,
            isRestoreDown = false,
            restoreDownNo = null,
            isRestoreDownFail = false
        )
}
