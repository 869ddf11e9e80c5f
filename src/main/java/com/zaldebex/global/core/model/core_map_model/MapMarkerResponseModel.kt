package com.zaldebex.global.core.model.core_map_model

/**
 * The pins getMapMarkerData answers; codes "1" and "0" both carry a usable list.
 */
data class MapMarkerResponseModel(
    val code: String,
    val result: List<MapMarkerModel>
)
