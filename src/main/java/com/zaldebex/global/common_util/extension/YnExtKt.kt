package com.zaldebex.global.common_util.extension

/** A "Y"/"N" flag as the server sends it: true only for "Y". */
fun String?.isTrue(): Boolean = this == "Y"
