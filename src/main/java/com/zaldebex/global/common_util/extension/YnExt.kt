package com.zaldebex.global.common_util.extension

/** A "y"/"n" flag as the server sends it, in either case (as ynToBoolean and isYes read it). */
fun String?.isTrue(): Boolean = equals("y", ignoreCase = true)
