package app.map

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.ClusterManager.OnClusterClickListener
import com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.zaldebex.global.common_model.BaseMarkerData
import com.zaldebex.global.common_model.BaseMarkerData.DetailClusterMarkerData
import com.zaldebex.global.feature_profile.ProfileViewModel
import kotlinx.coroutines.launch

class ProfileClusterRenderer(
    private val context: Context,
    private val googleMap: GoogleMap,
    clusterManager: ClusterManager<BaseMarkerData>,
    private val lifecycleOwner: LifecycleOwner,
    private val profileViewModel: ProfileViewModel
) : DefaultClusterRenderer<BaseMarkerData>(context, googleMap, clusterManager) {

    var memNo: Int = 0

    var gender: String = ""
    var name: String = ""
    var distance: String = ""
    var count: Int =0

    private lateinit var infoWindowAdapter: GoogleMap.InfoWindowAdapter

    private var asyncBitmap: Bitmap? = null
    private var lastBitmap: Bitmap? = null

    private var lastClickTime: Long = 0
    private val minClickInterval: Long = 100 // 최소 클릭 간격

    init {
        setupInfoWindowAdapter()
        val markerRenderer = ProfileMarkerRenderer(context).apply {
            memNo = this@ProfileClusterRenderer.memNo
        }
    }

    private fun setupInfoWindowAdapter() {
        infoWindowAdapter = CustomGoogleMapInfo(context = context)
        googleMap.setInfoWindowAdapter(infoWindowAdapter)
    }

    protected fun applyMarkerIcon(item: BaseMarkerData, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        if (item is DetailClusterMarkerData) {
            // Item icons are keyed by the item's toString, so the icon shows only once loadIcon or
            // fetchMarkerIcon has stored a bitmap under that same text; otherwise the default icon
            // stays.
            profileViewModel.mapUserCache[item.toString()]?.let {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(it))
            }
        }
    }

    private fun getCachedBitmap(key: String): Bitmap? {
        // A cached bitmap is returned straight away; otherwise the icon is built once, stored
        // under the same key when non-null, and returned, so each distinct key is drawn only once.
        return profileViewModel.mapUserCache[key] ?: ClusterIconFactory(context).createClusterIcon(key)
            .also {
                lastBitmap = it
                if (it != null) profileViewModel.mapUserCache[key] = it

            }
            .let { lastBitmap }
    }

    private suspend fun loadIcon(data: DetailClusterMarkerData, onMarkerIconReady: (DetailClusterMarkerData) -> Unit)  {
        // A cache hit fires the callback at once and skips rendering; on a miss the callback is
        // left to renderMarker.
        if (profileViewModel.mapUserCache[data.toString()] != null) {
            onMarkerIconReady(data)
            return
        }
        val markerRenderer = ProfileMarkerRenderer(context)
        markerRenderer.setMemNo(memNo)
        val bitmap = markerRenderer.renderMarker(data, onIconLoaded = onMarkerIconReady)
        // Only a non-null result is cached, so a failed render is retried on the next request.
        bitmap?.let { profileViewModel.mapUserCache[data.toString()] = it }
    }

    suspend fun fetchMarkerIcon(data: DetailClusterMarkerData, onMarkerIconReady: (DetailClusterMarkerData) -> Unit) {
        if (profileViewModel.mapUserCache[data.toString()] != null) {
            onMarkerIconReady(data)
            return // `loadIcon`을 호출하지 않고 즉시 캐시된 값을 사용
        }
        // Keeps the latest rendered bitmap in a field; the cache entry is what later renders read.
        asyncBitmap = ProfileMarkerRenderer(context)
            .apply {
                memNo = this@ProfileClusterRenderer.memNo
            }
            .renderMarker(data, onIconLoaded = onMarkerIconReady)
        asyncBitmap?.let {
            profileViewModel.mapUserCache[data.toString()] = it // 결과를 캐시에 저장
        }
    }
    fun loadMarkerIcon(data: DetailClusterMarkerData, callback: (DetailClusterMarkerData) -> Unit) {
        // Runs in the owner's lifecycle scope, so loading stops when that lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            loadIcon(data = data, onMarkerIconReady = callback)
        }
    }

    protected override fun shouldRenderAsCluster(cluster: Cluster<BaseMarkerData>): Boolean {
        // 클러스터에 포함된 항목 수가 2개 이상일 때 클러스터로 표시
        return cluster.size > 1
    }

    override fun onBeforeClusterRendered(cluster: Cluster<BaseMarkerData>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)
        val clusterSize = cluster.size
        // Clusters of five or more use a scaled size as the icon key, so a cluster of 6 looks up
        // key "30" while a cluster of 4 looks up "4"; the icon is built from that key text.
        val displaySize = if (clusterSize >= 5) clusterSize * 5  else clusterSize
        getCachedBitmap(displaySize.toString())?.let {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(it))
        }?:markerOptions.icon(null)

    }

    override fun onClusterUpdated(cluster: Cluster<BaseMarkerData>, marker: Marker) {
        super.onClusterUpdated(cluster, marker)
        val clusterSize = cluster.size
        val displaySize = if (clusterSize >= 5) clusterSize * 5 else clusterSize
        // Must use the same size-to-key rule as onBeforeClusterRendered, or an updated cluster
        // would show a different icon from a freshly rendered one.
        getCachedBitmap(displaySize.toString())?.let {
            marker.setIcon( BitmapDescriptorFactory.fromBitmap(it))
        }

    }

    override fun onClusterItemRendered(item: BaseMarkerData, marker: Marker) {
        showInfoWindowForItem(item, marker)
    }

    override fun onBeforeClusterItemRendered(item: BaseMarkerData, markerOptions: MarkerOptions) {
        applyMarkerIcon(item, markerOptions)
    }

    protected fun showInfoWindowForItem(item: BaseMarkerData, marker: Marker) {
        super.onClusterItemRendered(item, marker)
        // Only the item whose memNo matches this renderer's memNo opens the info window, filled
        // from the current gender, name, distance and count.
        if (item is DetailClusterMarkerData && item.memNo == memNo) {
            (infoWindowAdapter as? CustomGoogleMapInfo)?.apply {
                this.gender = this@ProfileClusterRenderer.gender
                this.name = this@ProfileClusterRenderer.name
                this.distance = this@ProfileClusterRenderer.distance
                this.count = this@ProfileClusterRenderer.count
                getInfoWindow(marker)
                marker.showInfoWindow()
            }
        }
    }

    override fun onClusterRendered(cluster: Cluster<BaseMarkerData>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
        // Each matching item in the cluster opens the info window on the cluster marker.
        cluster.items.forEach { item ->
            if (item is DetailClusterMarkerData && item.memNo == memNo) {
                (infoWindowAdapter as? CustomGoogleMapInfo)?.apply {
                    this.gender = this@ProfileClusterRenderer.gender
                    this.name = this@ProfileClusterRenderer.name
                    this.distance = this@ProfileClusterRenderer.distance
                    this.count = this@ProfileClusterRenderer.count
                    getInfoWindow(marker)
                    marker.showInfoWindow()
                }
            }


        }
    }

    private fun handleClusterClick(listener: OnClusterClickListener<BaseMarkerData>?, cluster: Cluster<BaseMarkerData>): Boolean {
        val currentTime = System.currentTimeMillis()
        // Cluster and item clicks share lastClickTime, so any click within 100 ms of the last
        // accepted one is dropped.
        if (currentTime - lastClickTime >= minClickInterval) {
            listener?.onClusterClick(cluster)
            lastClickTime = currentTime
        }
        // Always reports the click as handled, even when it was dropped or no listener is set.
        return true
    }

    private fun handleClusterItemClick(listener: OnClusterItemClickListener<BaseMarkerData>?, item: BaseMarkerData): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= minClickInterval) {
            listener?.onClusterItemClick(item)
            lastClickTime = currentTime
        }
        return true
    }

    /**
     * Wraps the caller's listener so every click goes through the shared time check.
     */
    override fun setOnClusterClickListener(listener: OnClusterClickListener<BaseMarkerData>?) {
        // 클러스터 클릭 시 중복 클릭 방지 로직 추가
        super.setOnClusterClickListener { cluster ->
            handleClusterClick(listener, cluster)
        }
    }

    override fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<BaseMarkerData>?) {
        super.setOnClusterItemClickListener { item ->
            handleClusterItemClick(listener, item)
        }
    }

}
