package com.zaldebex.global.feature_edit_profile

import ii.a_2

internal object ResetFlagReducer {
    /**
     * Sets photoContent to true rather than clearing it.
     */
    fun reduce(reduceScope: a_2<EditProfileState>) =
        reduceScope.a().copy(prevModified = reduceScope.a().prevModified.copy(photoContent = true))
}
