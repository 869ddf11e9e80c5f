/*
 * Wraps one member's profile in a response carrying a code and description.
 */
package com.zaldebex.global.core.model.core_profile_model

data class OtherProfileModel(
    val code: String,
    val description: String,
    val result: OtherProfileMemberModel
)
