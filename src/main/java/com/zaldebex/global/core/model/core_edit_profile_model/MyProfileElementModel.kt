package com.zaldebex.global.core.model.core_edit_profile_model

/**
 * One attribute of the member's own profile, as MyProfileElementEntity gives it.
 */
data class MyProfileElementModel(
    val isAlwaysVisibleYn: String,
    val translatedKey: String,
    val translatedValue: List<String>,
    val sameItems: List<String>,
    val isShowYn: String,
    val selected: List<String>?
)
