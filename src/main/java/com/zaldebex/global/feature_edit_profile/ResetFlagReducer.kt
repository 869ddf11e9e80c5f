/*
 * Returns a copy of the state with photoContent set to true in prevModified and all other fields
 * unchanged.
 */
package com.zaldebex.global.feature_edit_profile

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object ResetFlagReducer {
    fun reduce(reduceScope: SimpleContext<EditProfileState>) =
        reduceScope.state.copy(prevModified = reduceScope.state.prevModified.copy(photoContent = true))
}
