package com.zaldebex.global.common_model.join

/** One place found by a place search: its id and the name shown in the result list. */
data class PlaceSearchData(
    val placeId: String = "",
    val placeName: String = ""
)
