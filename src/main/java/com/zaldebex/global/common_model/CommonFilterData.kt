package com.zaldebex.global.common_model

/**
 * The member's map and home list filter: marriage types ("c", "d", "e", "j", "f"), genders ("m",
 * "f"; empty means not set, so the member's own wish applies) and the age range, by default the
 * whole range the filter's slider offers.
 */
data class CommonFilterData(
    val marriageType: Set<String> = emptySet(),
    val gender: Set<String> = emptySet(),
    val age: Pair<Int, Int> = Pair(18, 120)
)
