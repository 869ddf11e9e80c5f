/*
 * Defines the marker models for a clustering map. Both marker kinds supply only latitude and
 * longitude, and the shared base turns them into the ClusterItem position with no title or
 * snippet. MapUserData pairs a count with a list of detailed markers. MapData holds a user point
 * and a partner point with partner details.
 */
package com.zaldebex.global.common_model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
private typealias LatLng2 = Pair<Double, Double>

sealed class BaseMarkerData: ClusterItem {
    abstract val latitude: Double
    abstract val longitude: Double

    // A new LatLng is built on each call from the two abstract coordinates, so subclasses only
    // supply latitude and longitude.
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    // No marker kind gives a title or snippet.
    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    data class ClusterMarkerData(
        val countryCode: String,
        val locationCode: String,
        override val latitude: Double,
        override val longitude: Double,
        val totCnt: Int,
        val continent: String?,
        val continentDetail: String?
    ): BaseMarkerData()

    data class DetailClusterMarkerData(
        val memNo: Int,
        val memNick: String,
        val gender: String,
        val location: String,
        val country: String,
        val distance: String,
        val photoUrl: String,
        val matchYn: String,
        val mySendMsgCnt: Int,
        val myRcvMsgCnt: Int,
        val viewTotalCnt: Int,
        val age: Int,
        override val latitude: Double,
        override val longitude: Double
    ): BaseMarkerData()

    data class MapUserData(
        val cnt: Int,
        val list: List<DetailClusterMarkerData>
    )

    // Not a ClusterItem. Every field has a default, so MapData() is valid with both points at
    // (0.0, 0.0).
    data class MapData(
        val userLocation: LatLng2 = LatLng2(0.0, 0.0),
        val ptrLocation: LatLng2 = LatLng2(0.0, 0.0),
        val ptrNo: Int = 0,
        val ptrNickName: String = "",
        val ptrGender: String = "",
        val ptrPhotoUrl: String = "",
        val ptrContinentCode: String = "",
        val ptrContinentDetailCode: String = "",
        val ptrCountryCode: String = "",
        val ptrLocationCode: String = "",
        val ptrAge: Int = 0,
        val ptrMarriageType: String = "",
        val ptrStatue: String = "",
        val ptrCountry: String = ""
    )

}
