package com.zaldebex.global.common_model

/**
 * The new member list section of the app arguments: how many members one page asks for.
 */
class NewMemberListArgumentsData(val pagePerCnt: Int = 20)
