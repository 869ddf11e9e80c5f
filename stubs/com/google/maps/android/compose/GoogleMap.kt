// Stand-in for android-maps-compose (com.google.maps.android.compose): GoogleMap composes its content
// against one stand-in map (com.google.android.gms.maps.GoogleMap, no tiles) shown as an empty box;
// the camera state moves that map's camera, Marker puts a marker on it, properties set its type and zoom cap.
package com.google.maps.android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.GoogleMap as MapView

/** The map that the content of the innermost GoogleMap draws on. */
val LocalGoogleMap = staticCompositionLocalOf<MapView?> { null }

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)) {
    var position: CameraPosition by mutableStateOf(position)

    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        // In this stub the camera jumps at once and durationMs is ignored, while the library
        // animates the camera and suspends until the animation ends.
        position = update.apply(position)
    }

    companion object {
        val Saver: Saver<CameraPositionState, CameraPosition> = Saver(save = { it.position }, restore = { CameraPositionState(it) })
    }
}

/**
 * In this stub a plain remember loses the position on activity recreation, while the library keeps
 * it with rememberSaveable and the Saver.
 */
@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState = remember { MarkerState(position) }

enum class MapType(val value: Int) { NONE(0), NORMAL(1), SATELLITE(2), TERRAIN(3), HYBRID(4) }

data class MapProperties(
    val mapType: MapType = MapType.NORMAL,
    val maxZoomPreference: Float = 21f,
    val minZoomPreference: Float = 3f,
)

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val map = remember { MapView().also { MapView.last = it } }
    map.mapType = properties.mapType.value
    map.setMinZoomPreference(properties.minZoomPreference)
    map.setMaxZoomPreference(properties.maxZoomPreference)
    // Only the toolbar and compass settings reach the map in this stub, and the gesture and
    // zoom-control settings are dropped, while the library applies them.
    map.uiSettings.isMapToolbarEnabled = uiSettings.mapToolbarEnabled
    map.uiSettings.isCompassEnabled = uiSettings.compassEnabled
    val position = cameraPositionState.position
    LaunchedEffect(position) { map.moveCamera(CameraUpdateFactory.newLatLngZoom(position.target, position.zoom)) }
    // In this stub this runs once after the first composition, while the library waits until the
    // map has rendered.
    LaunchedEffect(map) { onMapLoaded() }
    Box(modifier = modifier) {
        CompositionLocalProvider(LocalGoogleMap provides map) { content() }
    }
}

/** A marker on the enclosing map while it is composed; a tap on it (the map's [MapView.tap]) calls [onClick]. */
@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    icon: BitmapDescriptor? = null,
    visible: Boolean = true,
    zIndex: Float = 0f,
    onClick: (com.google.android.gms.maps.model.Marker) -> Boolean = { false },
) {
    val map = LocalGoogleMap.current ?: return
    val click by rememberUpdatedState(onClick)
    DisposableEffect(map, state.position, icon, visible, zIndex) {
        val marker = map.addMarker(MarkerOptions().position(state.position).icon(icon).visible(visible).zIndex(zIndex))
        map.markerClicks[marker] = { click(it) }
        onDispose { marker.remove(); map.markers.remove(marker); map.markerClicks.remove(marker) }
    }
}
