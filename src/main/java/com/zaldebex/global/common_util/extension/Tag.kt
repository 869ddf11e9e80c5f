package com.zaldebex.global.common_util.extension

/** The log tag of a class: its simple name. */
val Any.TAG: String get() = javaClass.simpleName
