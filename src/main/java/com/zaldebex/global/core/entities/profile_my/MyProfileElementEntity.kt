/*
 * Holds nullable strings and string lists, each defaulting to null, so an instance can be built
 * with no arguments.
 */
package com.zaldebex.global.core.entities.profile_my

data class MyProfileElementEntity(
    val isAlwaysVisibleYn: String? = null,
    val translatedKey: String? = null,
    val translatedValue: List<String>? = null,
    val sameItems: List<String>? = null,
    val isShowYn: String? = null,
    val selected: List<String>? = null
)
