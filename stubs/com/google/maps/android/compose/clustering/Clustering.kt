// Stand-in for android-maps-compose's clustering: a ClusterManager on the enclosing stand-in map, which
// groups the items and hands the groups to its renderer. The composable cluster and item contents are taken
// and not drawn (the stand-in map draws no marker views).
package com.google.maps.android.compose.clustering

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.compose.LocalGoogleMap

@Composable
fun <T : ClusterItem> rememberClusterManager(): ClusterManager<T>? {
    val map = LocalGoogleMap.current ?: return null
    val context = LocalContext.current
    return remember(map) { ClusterManager(context, map) }
}

@Composable
fun <T : ClusterItem> rememberClusterRenderer(
    clusterContent: @Composable ((Cluster<T>) -> Unit)?,
    clusterItemContent: @Composable ((T) -> Unit)?,
    clusterManager: ClusterManager<T>?,
): DefaultClusterRenderer<T>? {
    val map = LocalGoogleMap.current ?: return null
    val context = LocalContext.current
    clusterManager ?: return null
    return remember(clusterManager) { DefaultClusterRenderer(context, map, clusterManager) }
}

/** Puts [items] in the manager and clusters them whenever the collection changes. */
@Composable
fun <T : ClusterItem> Clustering(items: Collection<T>, clusterManager: ClusterManager<T>) {
    // In this stub clustering happens only when the items or the manager change and not after
    // camera moves, unlike the library, which reclusters when the camera goes idle.
    LaunchedEffect(items, clusterManager) {
        clusterManager.clearItems()
        clusterManager.addItems(items)
        clusterManager.cluster()
    }
}
