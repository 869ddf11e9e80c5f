// Stand-in for android-maps-utils clustering (com.google.maps.android.clustering): groups the
// items that fall within 100 px of each other at the camera's zoom and hands each group to the
// renderer, which draws it as one cluster marker or as item markers.
package com.google.maps.android.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import kotlin.math.floor
import kotlin.math.pow

interface ClusterItem {
    fun getPosition(): LatLng
    fun getTitle(): String?
    fun getSnippet(): String?
    fun getZIndex(): Float? = null
}

class Cluster<T : ClusterItem> internal constructor(val position: LatLng, val items: Collection<T>) {
    val size: Int get() = items.size
}

open class ClusterManager<T : ClusterItem>(context: Context, private val map: GoogleMap) {
    fun interface OnClusterClickListener<T : ClusterItem> { fun onClusterClick(cluster: Cluster<T>): Boolean }
    fun interface OnClusterItemClickListener<T : ClusterItem> { fun onClusterItemClick(item: T): Boolean }

    private val items = mutableListOf<T>()
    private var clusterClick: OnClusterClickListener<T>? = null
    private var itemClick: OnClusterItemClickListener<T>? = null

    var renderer: DefaultClusterRenderer<T> = DefaultClusterRenderer(context, map, this)
        set(value) {
            field = value
            value.setOnClusterClickListener(clusterClick)
            value.setOnClusterItemClickListener(itemClick)
        }

    var algorithm: NonHierarchicalViewBasedAlgorithm<T>? = null
        private set

    /**
     * Stored only in this stub, because cluster() never reads it.
     */
    fun setAlgorithm(algorithm: NonHierarchicalViewBasedAlgorithm<T>) { this.algorithm = algorithm }
    fun addItems(items: Collection<T>) { this.items.addAll(items) }
    fun addItem(item: T) { items.add(item) }
    fun clearItems() { items.clear() }

    open fun setOnClusterClickListener(listener: OnClusterClickListener<T>?) { clusterClick = listener; renderer.setOnClusterClickListener(listener) }
    open fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>?) { itemClick = listener; renderer.setOnClusterItemClickListener(listener) }

    fun onCameraIdle() = cluster()

    fun cluster() {
        // The cell side is in degrees for 100 px on a 256 px world tile, so zoom 10 gives
        // 100*360/(256*1024) ≈ 0.137°. This stub uses that size for latitude too with no Mercator
        // correction, so items just across a cell edge split, unlike the library's distance-based
        // grouping.
        val cell = 100 * 360.0 / (256.0 * 2.0.pow(map.cameraPosition.zoom.toDouble()))
        val groups = items.groupBy { floor(it.getPosition().latitude / cell) to floor(it.getPosition().longitude / cell) }.values
        renderer.onClustersChanged(groups.map { g ->
            Cluster(LatLng(g.sumOf { it.getPosition().latitude } / g.size, g.sumOf { it.getPosition().longitude } / g.size), g)
        })
    }
}
