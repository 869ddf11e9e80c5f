package com.zaldebex.global.feature_map

import com.zaldebex.global.core.model.core_map_model.MapMarkerModel

/**
 * The defaults describe an idle screen with no markers, clusters or passed data.
 */
data class MapScreenState(
    val status: MapState = MapState.Idle,
    val isVisibleMyMarker: Boolean = false,
    val list: List<MapMarkerModel>? = null,
    val clusterList: List<MapMarkerModel>? = null,
    val passedData: MapMarkerModel? = null
)
