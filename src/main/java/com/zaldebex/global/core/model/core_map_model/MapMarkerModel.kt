/*
 * A map pin ready for clustering. Its position and z-index are read from the nullable fields at
 * the moment the clusterer asks for them.
 */
package com.zaldebex.global.core.model.core_map_model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * A member's pin on the map, made from MapMarkerEntity; clustered like the entity, with a higher
 * priority drawn on top.
 */
data class MapMarkerModel(
    val memNo: Int?,
    val gender: String?,
    val relationship: String?,
    val photoUrl: String?,
    val latitude: Double?,
    val longitude: Double?,
    val countryCode: String?,
    val tier: Int?,
    val priority: Int?
) : ClusterItem {
    /**
     * Throws if either coordinate is null, so only markers that have both latitude and longitude
     * can go to the clusterer.
     */
    override fun getPosition(): LatLng = LatLng(latitude!!, longitude!!)

    /**
     * Title and snippet are always empty strings.
     */
    override fun getTitle(): String = ""

    override fun getSnippet(): String = ""

    /**
     * Priority becomes the z-index, so priority 3 draws above priority 1. A null priority throws.
     */
    override fun getZIndex(): Float = priority!!.toFloat()
}
