/*
 * Four singleton statuses. The interface is sealed, so a when over a MapStatus that covers all
 * four needs no else branch.
 */
package com.zaldebex.global.feature_map

/** The map screen's load status: MapViewModel sets it, MapScreen draws retry, loading or the map from it. */
sealed interface MapStatus : MapState {
    data object Idle : MapStatus
    data object Loading : MapStatus
    data object Success : MapStatus
    data object Error : MapStatus
}
