package com.zaldebex.global.common_model.main

import com.zaldebex.global.common_model.home.RestData
import com.zaldebex.global.common_model.home.WarnData

/**
 * The checks AppConfig.dispatchSideEffects turns into side effects; defaults mean nothing to show.
 */
data class TotalProfileCheck(
    val socialAuthenticate: Boolean = false,
    val comeBack: Boolean = false,
    val restData: RestData = RestData(),
    val violation: List<String> = emptyList(),
    val warnData: WarnData = WarnData(),
    val homeServiceCoachMark: Boolean = false
)
