/*
 * Display-side list state: entries, count, tab type, Boolean new badge and first-call flag.
 */
package com.zaldebex.global.common_model.history

data class LorriTroListData(
    val isFirstCall: Boolean,
    val apiCallTabType: String,
    val newBadge: Boolean,
    val cnt: Int,
    val list: List<LorriTroItemData>
)
