/*
 * Reducer that marks photo content as modified: it copies prevModified with photoContent set to
 * true into a new state, and all other fields carry over.
 */
package com.zaldebex.global.feature_edit_profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal data object SetFlagReducer :
    (SimpleContext<EditProfileState>) -> EditProfileState {
    override fun invoke(scope: SimpleContext<EditProfileState>): EditProfileState {
        val state = scope.state
        val modifiedState = state.prevModified.copy(photoContent = true)
        return state.copy(
            prevModified = modifiedState
        )
    }
}
