/*
 * Immutable value type with string flags, lists of strings and two nullable fields, detail and
 * selected.
 */
package com.zaldebex.global.core.model.core_profile_model

data class OtherProfileElementModel(
    val isAlwaysVisibleYn: String,
    val translatedKey: String,
    val translatedValue: List<String>,
    val sameItems: List<String>,
    val isShowYn: String,
    val detail: String?,
    val selected: List<String>?,
)
