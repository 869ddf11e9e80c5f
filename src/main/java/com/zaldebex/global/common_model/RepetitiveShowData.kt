package com.zaldebex.global.common_model

/**
 * When an item that repeats (a tip, a guide, a dialog) was last shown to a member, and whether it
 * has been shown more than once. A new record is stamped with the time it is made.
 */
data class RepetitiveShowData(
    val memNo: Int = 0,
    val lastTime: Long = System.currentTimeMillis(),
    val isSndShown: Boolean = false
)
