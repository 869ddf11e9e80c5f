/*
 * Immutable holder for one profile element, with data-class equality and copy; only selected may
 * be null.
 */
package com.zaldebex.global.feature_map.profile.component

data class MapMyProfileElement(
    val isAlwaysVisibleYn: String,
    val translatedKey: String,
    val translatedValue: List<String>,
    val sameItems: List<String>,
    val isShowYn: String,
    val selected: List<String>?,
    val type: String
)
