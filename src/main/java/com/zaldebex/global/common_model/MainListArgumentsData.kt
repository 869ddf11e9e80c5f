package com.zaldebex.global.common_model

/**
 * The main list section of the app arguments: how many members one page asks for.
 */
class MainListArgumentsData(val pagePerCnt: Int = 20)
