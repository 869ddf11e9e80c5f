/*
 * Renders CustomRenderClustering inside a Compose GoogleMap under Robolectric, with two members
 * about 0.0001 degrees apart in Seoul and one in Tokyo. It captures the underlying map through
 * LocalGoogleMap. After the looper idles, it expects two markers, and only one of them carries a
 * tag: the Tokyo member. The tag is what tells the item marker from the cluster marker.
 */
package app.map.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.LocalGoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import com.zaldebex.global.core.model.core_map_model.MapMarkerModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.gms.maps.GoogleMap as MapView

/** The map's clustering: members close together become one cluster marker from two on; a member alone keeps its own marker. */
@RunWith(RobolectricTestRunner::class)
class CustomRenderClusteringTest {

    /**
     * The fields other than memNo and the coordinates are fixed, and memNo is repeated as the last
     * argument.
     */
    private fun member(memNo: Int, lat: Double, lng: Double) =
        MapMarkerModel(memNo, "f", "", "", lat, lng, "KR", 1, memNo)

    @Test
    fun nearbyMembersAreOneClusterAndAFarMemberItsOwnMarker() {
        val tokyo = member(3, 35.6762, 139.6503)
        val members = listOf(member(1, 37.5665, 126.9780), member(2, 37.5666, 126.9781), tokyo)
        var map: MapView? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // At zoom 10, two points 0.0001 degrees apart fall into one cluster, while Tokyo,
            // about 12.7 degrees of longitude away, stays on its own.
            GoogleMap(cameraPositionState = rememberCameraPositionState { position = CameraPosition(LatLng(37.0, 130.0), 10f) }) {
                map = LocalGoogleMap.current
                CustomRenderClustering(items = members, onClickCluster = {})
            }
        }
        // Runs the composition and the clustering work posted to the main looper before the
        // markers are read.
        shadowOf(Looper.getMainLooper()).idle()

        val markers = map!!.markers
        // Two markers: one for the Seoul pair as a cluster and one for the Tokyo member.
        assertEquals(2, markers.size)
        // The item marker carries its member; the cluster marker stands for the two in Seoul.
        assertEquals(listOf(tokyo), markers.mapNotNull { it.tag })
        controller.destroy()
    }
}
