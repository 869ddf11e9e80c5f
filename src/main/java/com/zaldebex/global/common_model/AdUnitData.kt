/*
 * Holds ad unit settings with defaults for every field, and printSlct starts at -1.
 */
package com.zaldebex.global.common_model

data class AdUnitData(
    val printYn: String = "",
    val printSlct: Int = -1,
    val stNum: Int = 0,
    val afterNum: Int = 0,
    val repeatNum: Int = 0
)
