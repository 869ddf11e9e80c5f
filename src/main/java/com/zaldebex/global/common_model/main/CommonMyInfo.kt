package com.zaldebex.global.common_model.main

/**
 * The signed-in member and their access data, as AppConfig keeps them once my-info is loaded.
 */
data class CommonMyInfo(
    val member: CommonMember,
    val access: CommonAccess
)
