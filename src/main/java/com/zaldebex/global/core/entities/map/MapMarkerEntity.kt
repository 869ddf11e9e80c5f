/*
 * Map marker data for a member that the maps clustering library can place and group by
 * implementing ClusterItem.
 */
package com.zaldebex.global.core.entities.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class MapMarkerEntity(
    val memNo: Int? = null,
    val gender: String? = null,
    val relationship: String? = null,
    val photoUrl: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val countryCode: String? = null,
    val tier: Int? = null,
    val priority: Int? = null
) : ClusterItem {
    // ClusterItem의 getPosition() 함수 재정의 (위도, 경도 반환)
    override fun getPosition(): LatLng = LatLng(latitude!!, longitude!!)
    /**
     * Title and snippet are always empty strings.
     */
    override fun getTitle(): String = ""
    override fun getSnippet(): String = ""
    /**
     * Priority must be set before the z-index is read, as latitude and longitude must be for
     * getPosition; for example, priority 3 gives z-index 3.0.
     */
    override fun getZIndex(): Float = priority!!.toFloat()
}
