/*
 * Immutable pair of an integer code and its description text.
 */
package com.zaldebex.global.core.model.core_profile_model

data class ProfileSendBlockModel (
    val code: Int,
    val description: String
)
