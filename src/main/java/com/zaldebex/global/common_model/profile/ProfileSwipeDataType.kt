package com.zaldebex.global.common_model.profile

/**
 * Which list a swiped profile screen pages through: the home list, the visit history, or none.
 * The type travels as an intent extra.
 */
enum class ProfileSwipeDataType(val type: String) {
    NOTHING("nothing"),
    MAIN("main"),
    VISIT("visit")
}
