/*
 * Feeds a marker list into map clustering that uses a view-based algorithm sized to the screen,
 * custom composable icons, and click handling that reports markers back to the caller. Items pass
 * through a remembered state, updated in an effect, before they reach Clustering. The renderer
 * from rememberClusterRenderer is attached to the manager once it exists. Click listeners are set
 * again after each successful composition.
 */
package app.map.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.compose.clustering.Clustering
import com.google.maps.android.compose.clustering.rememberClusterManager
import com.google.maps.android.compose.clustering.rememberClusterRenderer
import com.zaldebex.global.core.model.core_map_model.MapMarkerModel

/**
 * 사용자 정의 렌더러를 적용하고, 클러스터/아이템 클릭, 클러스터 최소 크기, 우선순위 정렬 등을 지원하는 클러스터링 컴포넌트
 */
@Composable
fun CustomRenderClustering(
    items: List<MapMarkerModel>,
    onClickCluster: (List<MapMarkerModel>) -> Unit,
) {
    val config = LocalConfiguration.current
    val clusterManager = rememberClusterManager<MapMarkerModel>()
    // Holds the list actually handed to Clustering. It starts empty and is replaced by items in
    // the effect below, so the first composition draws no markers.
    val drawable = remember { mutableStateOf<List<MapMarkerModel>>(emptyList()) }

    // rememberClusterManager yields a nullable manager, so nothing is set up or drawn until it is
    // available.
    clusterManager?.let { manager ->
        LaunchedEffect(items) { drawable.value = items }
        // A new algorithm instance is set on every recomposition, using the current screen width
        // and height in dp.
        manager.setAlgorithm(
            NonHierarchicalViewBasedAlgorithm(
                config.screenWidthDp,
                config.screenHeightDp
            )
        )
        val renderer = rememberClusterRenderer(
            clusterContent = ClusterRenderSingletons.clusterContentLambda,
            clusterItemContent = ClusterRenderSingletons.markerContentLambda,
            clusterManager = manager,
        )
        // Runs again whenever the remembered renderer changes. The cast expects a
        // DefaultClusterRenderer, and a minimum cluster size of 2 means two nearby markers are
        // already grouped.
        LaunchedEffect(renderer) {
            renderer?.let {
                manager.renderer = it
                (manager.renderer as DefaultClusterRenderer<MapMarkerModel>).setMinClusterSize(2)
            }
        }

        SideEffect {
            // A cluster tap passes all of its items, sorted by ascending priority; returning true
            // marks the tap as consumed.
            manager.setOnClusterClickListener {
                it?.let {
                    val sorted = it.items.toList()
                        .sortedWith(ClusterPriorityComparator)
                    onClickCluster(sorted)
                }
                true
            }
            // A single marker tap is reported as a one-element list, so both tap kinds go through
            // onClickCluster.
            manager.setOnClusterItemClickListener {
                it?.let {
                    onClickCluster(listOf(it))
                }
                true
            }
        }
        Clustering(items = drawable.value, clusterManager = manager)
    }
}

private object ClusterPriorityComparator : Comparator<MapMarkerModel> {
    override fun compare(o1: MapMarkerModel, o2: MapMarkerModel): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
