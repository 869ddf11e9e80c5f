/*
 * Holds the composable content used to draw map clusters and single markers, kept as properties of
 * one object so the same lambda instances are handed over on every call.
 */
package app.map.compose

import androidx.compose.runtime.Composable
import app.mapmarkers.ClusterMarkerIcon
import app.mapmarkers.MarkerIcons.basicMarkerIcon
import com.google.maps.android.clustering.Cluster
import com.zaldebex.global.core.model.core_map_model.MapMarkerModel

object ClusterRenderSingletons {
    /**
     * Orders markers by ascending priority through compareValues, so the smallest priority value
     * comes first; sortedWith is stable, so ties keep their input order.
     */
    private object MarkerPriorityComparator : Comparator<MapMarkerModel> {
        override fun compare(o1: MapMarkerModel, o2: MapMarkerModel): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

    val clusterContentLambda: @Composable (Cluster<MapMarkerModel>) -> Unit =
        { cluster ->
            if (cluster.size > 1) {
                val sorted = cluster.items.toList()
                    .sortedWith(MarkerPriorityComparator)
                // The icon shows the item count and the first marker after sorting, e.g.
                // priorities 3, 1, 2 give the priority-1 marker; first() is safe because size is
                // above 1.
                ClusterMarkerIcon(
                    count = cluster.size,
                    data = sorted.first()
                )
            }
        }

    val markerContentLambda: @Composable (MapMarkerModel) -> Unit =
        { markerData ->
            basicMarkerIcon(data = markerData)
        }
}
