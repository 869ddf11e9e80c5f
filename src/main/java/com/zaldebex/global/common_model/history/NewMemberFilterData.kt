/*
 * Groups minimum and maximum age and distance search bounds, each defaulting to zero.
 */
package com.zaldebex.global.common_model.history

data class NewMemberFilterData(
    val srchMinAge: Int = 0,
    val srchMaxAge: Int = 0,
    val srchMinDistance: Int = 0,
    val srchMaxDistance: Int = 0
)
