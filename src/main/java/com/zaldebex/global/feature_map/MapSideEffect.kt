/*
 * Three events with no payload. Each is a data object, so there is one instance per event and it
 * prints by its name.
 */
package com.zaldebex.global.feature_map

/** One-off events of MapViewModel that MapRoute handles. */
interface MapSideEffect {
    data object MarkersUpdated : MapSideEffect
    data object Reload : MapSideEffect
    data object ShowList : MapSideEffect
}
