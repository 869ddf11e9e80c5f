/*
 * Holds nullable element fields that all default to null; the Yn flags stay strings, not Booleans.
 */
package com.zaldebex.global.common_model.user

data class ElementEntity(
    val isAlwaysVisibleYn: String? = null,
    val translatedKey: String? = null,
    val translatedValue: List<String>? = null,
    val sameItems: List<String>? = null,
    val isShowYn: String? = null,
    val detail: String? = null,
    val selected: List<String>? = null
)
