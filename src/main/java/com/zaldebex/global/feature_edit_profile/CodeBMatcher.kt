/*
 * Tells whether a profile code model carries the code "b".
 */
package com.zaldebex.global.feature_edit_profile

import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

object CodeBMatcher {
    fun isCodeB(it: ProfileCodeModel) = it.code == "b"
}
