package com.zaldebex.global.feature_map

import com.zaldebex.global.core.model.core_map_model.MapMarkerModel

/**
 * The defaults describe an idle screen with no markers, clusters or passed data.
 */
data class MapScreenState(
    val status: MapState = MapStatus.Idle,
    val isVisibleMyMarker: Boolean = false,
    val list: List<MapMarkerModel>? = null,
    val clusterList: List<MapMarkerModel>? = null,
    val passedData: MapMarkerModel? = null,
    val memberNos: List<Int?> = emptyList(),
    val loading: Boolean = false,
    val boostState: BoostState = BoostState.Hidden
)

/** The boost button is offered once the map's markers have loaded. */
enum class BoostState { Hidden, Ready }
