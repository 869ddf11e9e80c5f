package com.zaldebex.global.common_model

/**
 * Filters shared by the home list and the map. The defaults are the filter dialog's own: every
 * marriage code, no gender chosen yet (MyInfoHandler seeds it), ages 18 to 120.
 */
data class CommonFilterData(
    val marriageType: Set<String> = setOf("c", "d", "e", "j", "f"),
    val gender: Set<String> = emptySet(),
    val age: Pair<Int, Int> = Pair(18, 120)
)
