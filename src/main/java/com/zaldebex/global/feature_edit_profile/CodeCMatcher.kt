/*
 * Tells whether a profile code model carries the code "c".
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

object CodeCMatcher {
    fun isCodeC(it: ProfileCodeModel) = it.code == "c"
}
