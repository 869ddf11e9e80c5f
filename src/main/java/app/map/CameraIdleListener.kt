package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.zaldebex.global.common_model.BaseMarkerData
import feature.profile.map.ProfileMapFragment

class CameraIdleListener(
    private val clusteringManager: ClusterManager<BaseMarkerData>,
    private val profileMapDialog: ProfileMapFragment,
    private val googleMap: GoogleMap,
) : GoogleMap.OnCameraIdleListener {
    private var lastIdleTime = 0L

    override fun onCameraIdle() {
        // 기본 클러스터 관리 로직 실행
        clusteringManager.onCameraIdle()

        // The time is recorded on every idle, but no check reads it here, so reportVisibleRegion runs
        // after each camera stop.
        val currentTime = System.currentTimeMillis()
        profileMapDialog.reportVisibleRegion()

        lastIdleTime = currentTime
    }
}
