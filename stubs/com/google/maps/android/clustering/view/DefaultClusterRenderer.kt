// Stand-in for android-maps-utils' DefaultClusterRenderer: puts one marker per cluster (from
// four items on (or the minimum cluster size set), unless shouldRenderAsCluster says otherwise) or per item on the map, with the
// usual before/after hooks.
package com.google.maps.android.clustering.view

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

open class DefaultClusterRenderer<T : ClusterItem>(context: Context, private val map: GoogleMap, clusterManager: ClusterManager<T>) {
    private val shown = mutableListOf<Marker>()
    private val clusterOf = mutableMapOf<Marker, Cluster<T>>()
    protected var clusterClickListener: ClusterManager.OnClusterClickListener<T>? = null
    protected var itemClickListener: ClusterManager.OnClusterItemClickListener<T>? = null

    open fun setOnClusterClickListener(listener: ClusterManager.OnClusterClickListener<T>?) { clusterClickListener = listener }
    open fun setOnClusterItemClickListener(listener: ClusterManager.OnClusterItemClickListener<T>?) { itemClickListener = listener }

    private var minClusterSize = 4

    fun setMinClusterSize(size: Int) { minClusterSize = size }

    protected open fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean = cluster.size >= minClusterSize

    protected open fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        markerOptions.title(item.getTitle()).snippet(item.getSnippet())
        item.getZIndex()?.let { markerOptions.zIndex(it) }
    }

    protected open fun onClusterItemRendered(item: T, marker: Marker) {}
    /**
     * This stub adds no icon here, so clusters get the plain default pin, while the library's
     * renderer sets a bubble showing the item count.
     */
    protected open fun onBeforeClusterRendered(cluster: Cluster<T>, markerOptions: MarkerOptions) {}
    protected open fun onClusterRendered(cluster: Cluster<T>, marker: Marker) {}
    /**
     * Never called in this stub, since each change removes every marker and adds new ones, while
     * the library calls it when it reuses a cluster's marker.
     */
    protected open fun onClusterUpdated(cluster: Cluster<T>, marker: Marker) {}

    internal fun onClustersChanged(clusters: List<Cluster<T>>) {
        shown.forEach { it.remove(); map.markers.remove(it) }
        shown.clear()
        clusterOf.clear()
        last = this
        for (cluster in clusters) {
            if (shouldRenderAsCluster(cluster)) {
                val options = MarkerOptions().position(cluster.position)
                onBeforeClusterRendered(cluster, options)
                val marker = map.addMarker(options).also { shown.add(it); clusterOf[it] = cluster }
                onClusterRendered(cluster, marker)
            } else for (item in cluster.items) {
                val options = MarkerOptions().position(item.getPosition())
                onBeforeClusterItemRendered(item, options)
                val marker = map.addMarker(options).also { it.tag = item; shown.add(it) }
                onClusterItemRendered(item, marker)
            }
        }
    }

    /** The members behind each shown marker (1 for an item's), in the order they were put on the map. */
    fun shownSizes(): List<Int> = shown.map { clusterOf[it]?.size ?: 1 }

    /** The device's tap on the [index]th shown marker: its cluster's or its item's click listener. */
    @Suppress("UNCHECKED_CAST")
    fun tap(index: Int) {
        val marker = shown[index]
        clusterOf[marker]?.let { clusterClickListener?.onClusterClick(it) } ?: itemClickListener?.onClusterItemClick(marker.tag as T)
    }

    companion object {
        /** The renderer that last put markers on a map (the launcher's `marker` step taps its markers). */
        var last: DefaultClusterRenderer<*>? = null
    }
}
