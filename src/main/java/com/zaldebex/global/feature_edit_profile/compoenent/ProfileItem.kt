/*
 * Holds a profile entry's values and two exposure flags; since every field has a default,
 * ProfileItem() gives empty lists and both flags false.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

data class ProfileItem(
    val contents: List<Any?> = emptyList(),
    val sameItems: List<Any?> = emptyList(),
    val isAlwaysExposure: Boolean = false,
    val isExposure: Boolean = false,
)
