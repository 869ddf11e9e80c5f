/*
 * Holds ad-related Int settings, where rewardSecondsInterval alone is nullable and defaults to
 * null.
 */
package com.zaldebex.global.common_model

data class AdmobArgumentsData(
    val profileOpenCnt: Int = 10,
	val rewardHourInterval: Int = 1,
	val rewardSecondsInterval: Int? = null
)
