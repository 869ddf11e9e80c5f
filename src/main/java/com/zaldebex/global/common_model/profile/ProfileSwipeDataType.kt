/*
 * Pairs three swipe sources with their extra's text, so matching on type recovers the constant.
 */
package com.zaldebex.global.common_model.profile

/**
 * Which list a profile screen swipes through; type travels as the "profileSwipeDataType" extra,
 * and an absent extra ("") reads as NOTHING.
 */
enum class ProfileSwipeDataType(val type: String) {
    NOTHING(""),
    MAIN("main"),
    VISIT("visit")
}
