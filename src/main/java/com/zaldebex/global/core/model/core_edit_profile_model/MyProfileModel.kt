/*
 * Wraps a member profile result together with a response code and description.
 */
package com.zaldebex.global.core.model.core_edit_profile_model

data class MyProfileModel(
    val code: String,
    val description: String,
    val result: MyProfileMemberModel
)
