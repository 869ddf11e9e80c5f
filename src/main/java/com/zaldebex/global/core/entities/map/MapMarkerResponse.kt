/*
 * Marker list reply: a code and the markers, both nullable.
 */
package com.zaldebex.global.core.entities.map

data class MapMarkerResponse(val code: String? = null, val result: List<MapMarkerEntity>? = null)
