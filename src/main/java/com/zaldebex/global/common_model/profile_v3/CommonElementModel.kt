/*
 * Read-only contract each profile attribute implements; the Yn properties are plain Strings, and
 * only detail and selected may be null.
 */
package com.zaldebex.global.common_model.profile_v3

/**
 * One profile attribute; type names the attribute once setElementType has run.
 */
interface CommonElementModel {
    val isAlwaysVisibleYn: String
    val translatedKey: String
    val translatedValue: List<String>
    val sameItems: List<String>
    val isShowYn: String
    val detail: String?
    val selected: List<String>?
    val type: String
}
