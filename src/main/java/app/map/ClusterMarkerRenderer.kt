/*
 * Renders every clustered item as its own marker, never as a merged cluster. The marker icon is a
 * count badge from ClusterIconFactory, cached in profileViewModel.mapUserCache and keyed by the
 * count string. After a marker is rendered, an item that matches the continent, continentDetail,
 * countryCode or locationCode filter gets the stored info values copied into the
 * CustomGoogleMapInfo adapter. Its info window is then shown or hidden depending on whether the
 * item lies in the visible map region. These values are read at render time, so callers must set
 * them before markers render.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.zaldebex.global.common_model.BaseMarkerData
import com.zaldebex.global.feature_profile.ProfileViewModel

/**
 * Google Maps 클러스터링을 위한 커스텀 렌더러
 * 개별 마커를 렌더링하고, 필터 조건에 맞는 마커에 정보창을 표시합니다.
 */
class ClusterMarkerRenderer(
    private val context: Context,
    private val googleMap: GoogleMap,
    clusterManager: ClusterManager<BaseMarkerData>,
    private val profileViewModel: ProfileViewModel
) : DefaultClusterRenderer<BaseMarkerData>(context, googleMap, clusterManager) {
    /**
     * Filter values compared in onClusterItemRendered. An empty string marks a filter as unset.
     */
    var continent = ""
    var continentDetail = ""
    var countryCode = ""
    var locationCode = ""
    var clusterLimit = 0

    private lateinit var infoWindowAdapter: GoogleMap.InfoWindowAdapter

    /**
     * Runs during construction, so infoWindowAdapter is assigned before any render callback reads
     * it. It also replaces whatever info window adapter the map already had.
     */
    init {
        initInfoWindowAdapter()
    }

    var infoTitle = ""
    var infoSnippet = ""
    var infoExtra = ""

    // The info window's name, gender, distance and the number beside the name (the age), in the
    // form ProfileMapFragment sets them.
    fun setNickName(nickName: String) { infoTitle = nickName }
    fun setGender(gender: String) { infoSnippet = gender }
    fun setDistance(distance: String) { infoExtra = distance }
    fun setAge(age: Int) { clusterLimit = age }

    private fun updateInfoWindowVisibility(
        position: Pair<Double, Double>,
        marker: Marker
    ) {
        val southwest = googleMap.projection.visibleRegion.latLngBounds.southwest
        val northeast = googleMap.projection.visibleRegion.latLngBounds.northeast

        val bounds = LatLngBounds(southwest, northeast)
        if (bounds.contains(LatLng(position.first, position.second))) {
            marker.showInfoWindow()
        } else {
            marker.hideInfoWindow()
        }
    }

    private var lastBitmap: Bitmap? = null

    /**
     * A cached bitmap for the same count string is reused. Otherwise a new one is drawn and
     * recorded in lastBitmap, and a non-null result is stored in mapUserCache so later markers
     * with that count skip drawing.
     */
    private fun getOrCreateIcon(s: String): Bitmap? =
        profileViewModel.mapUserCache[s]
            ?: ClusterIconFactory(context).createClusterIcon(s)
                .also { lastBitmap = it }
                .also {
                    it?.let { bitmap -> profileViewModel.mapUserCache[s] = bitmap }
                }
            ?: lastBitmap

    /**
     * CustomGoogleMapInfo를 초기화하고 Google Maps에 설정합니다.
     */
    private fun initInfoWindowAdapter() {
        val adapter = CustomGoogleMapInfo(context)
        infoWindowAdapter = adapter
        googleMap.setInfoWindowAdapter(adapter)
    }

    private fun applyInfoWindow(
        data: BaseMarkerData,
        marker: Marker
    ) {
        // Only a CustomGoogleMapInfo adapter receives the stored name, gender, distance and
        // clusterLimit values; any other adapter type leaves the marker untouched.
        val adapter: GoogleMap.InfoWindowAdapter = infoWindowAdapter
        if (adapter is CustomGoogleMapInfo) {
            adapter.apply {
                name = infoTitle
                gender = infoSnippet
                distance = infoExtra
                count = clusterLimit
                getInfoWindow(marker)
            }
            // The info window is shown only when the item's coordinates lie inside the camera's
            // visible bounds at this moment; otherwise it is hidden.
            updateInfoWindowVisibility(Pair(data.latitude, data.longitude), marker)
        }
    }

    /**
     * 클러스터로 묶지 않고 항상 개별 마커로 렌더링
     */
    override fun shouldRenderAsCluster(cluster: Cluster<BaseMarkerData>) = false

    /**
     * 렌더링 전 마커 옵션 설정
     * 개수에 맞는 클러스터 아이콘을 설정하고, 개수가 0 이하이면 마커를 숨깁니다.
     */
    override fun onBeforeClusterItemRendered(
        item: BaseMarkerData,
        markerOptions: MarkerOptions,
    ) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        if (item is BaseMarkerData.ClusterMarkerData) {
            if (item.totCnt > 0) {
                // Counts of 5 or more are multiplied by 5 before drawing. So 4 shows 4, 5 shows
                // 25, and 300 becomes 1500, which the factory draws as 1.5K.
                val totCnt = if (item.totCnt >= 5) item.totCnt * 5 else item.totCnt
                val cache = getOrCreateIcon(totCnt.toString())
                markerOptions.icon(
                    cache?.let {
                        BitmapDescriptorFactory.fromBitmap(
                            it,
                        )
                    }
                )
            } else {
                // A zero or negative count hides the marker and draws no icon.
                markerOptions.visible(false)
            }
        }
    }

    /**
     * 렌더링된 마커 설정
     * 선택된 대륙·국가·지역 조건에 맞는 마커에 정보창을 적용합니다.
     */
    override fun onClusterItemRendered(item: BaseMarkerData, marker: Marker) {
        super.onClusterItemRendered(item, marker)

        if (item is BaseMarkerData.ClusterMarkerData) {
            // Branches are tried in order and at most one applies. An item that matches none gets
            // no info window update.
            when {
                continent.isEmpty() &&
                continentDetail.isEmpty() &&
                locationCode.isEmpty() &&
                item.countryCode == countryCode -> {
                    applyInfoWindow(item, marker)
                }
                continent.isEmpty() &&
                continentDetail.isEmpty() &&
                countryCode.isEmpty() &&
                item.locationCode == locationCode -> {
                    applyInfoWindow(item, marker)
                }
                continent == item.continent &&
                continentDetail == item.continentDetail &&
                countryCode.isEmpty() &&
                locationCode.isEmpty() -> {
                    applyInfoWindow(item, marker)
                }
            }
        }
    }
}
