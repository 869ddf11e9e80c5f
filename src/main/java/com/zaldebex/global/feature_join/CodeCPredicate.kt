/*
 * Matches a ProfileCodeModel whose code equals exactly "c", compared case-sensitively.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel

object CodeCPredicate : (ProfileCodeModel) -> Boolean {
    override fun invoke(it: ProfileCodeModel): Boolean = it.code == "c"
}
