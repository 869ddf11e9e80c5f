/*
 * Groups four settings objects, each defaulting to a new default-built instance, so
 * ArgumentsData() can be built with no arguments.
 */
package com.zaldebex.global.common_model

data class ArgumentsData(
    val mainList: MainListArgumentsData = MainListArgumentsData(),
    val newMemberList: NewMemberListArgumentsData = NewMemberListArgumentsData(),
    val adMob: AdmobArgumentsData = AdmobArgumentsData(),
    val googleMap: GoogleMapData = GoogleMapData()
)
