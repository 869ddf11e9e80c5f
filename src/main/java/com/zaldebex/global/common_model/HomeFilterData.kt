package com.zaldebex.global.common_model

/**
 * Filters of the home list only: countries, and the distance slider's two positions (its whole
 * range by default, nearest to farthest).
 */
data class HomeFilterData(
    val country: Set<String> = emptySet(),
    val distance: Pair<Float, Float> = Pair(100f, 419f)
)
