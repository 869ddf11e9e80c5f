/*
 * Bundles a list of display strings, a list of shared entries and two exposure flags.
 */
package com.zaldebex.global.feature_profile_compose.component

data class ProfileItem(
    val contents: List<String> = emptyList(),
    val sameItems: List<*> = emptyList<String>(),
    val isAlwaysExposure: Boolean = false,
    val isExposure: Boolean = false,
)
