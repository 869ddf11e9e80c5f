/*
 * Groups what an auth check returns: user context, block info and overlap, each nullable with a
 * null default.
 */
package com.zaldebex.global.core.entities.login

import com.zaldebex.global.common_model.login.AuthContext
import com.zaldebex.global.common_model.login.BlockInfo
import com.zaldebex.global.common_model.login.Overlap

data class AuthCheckResultEntity(
    val userInfo: AuthContext? = null,
    val blockInfo: BlockInfo? = null,
    val overlap: Overlap? = null
)
