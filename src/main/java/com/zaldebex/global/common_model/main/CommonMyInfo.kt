package com.zaldebex.global.common_model.main

/**
 * The signed-in member and their access record, as AppConfig keeps them after a member info call.
 */
data class CommonMyInfo(
    val member: CommonMember,
    val access: CommonAccess
)
