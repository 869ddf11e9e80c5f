/*
 * Immutable pairing of an integer code with a text description, compared by value.
 */
package com.zaldebex.global.core.model.core_profile_model

data class MemberStatusModel(
    val code: Int,
    val description: String
)
