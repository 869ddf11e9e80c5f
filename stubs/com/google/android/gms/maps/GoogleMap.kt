// Stand-in for Google Maps (com.google.android.gms.maps): a map that draws no tiles; it keeps the
// camera, markers, map type and listeners, and works out the visible region from the camera for a
// 1080 x 1920 px view.
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.pow

class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom) }
    @JvmStatic fun newCameraPosition(position: CameraPosition) = CameraUpdate { position }
    @JvmStatic fun zoomIn() = CameraUpdate { CameraPosition(it.target, it.zoom + 1) }
    @JvmStatic fun zoomOut() = CameraUpdate { CameraPosition(it.target, it.zoom - 1) }
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class UiSettings {
    var isMapToolbarEnabled = true
    var isCompassEnabled = true
}

class Projection internal constructor(private val camera: CameraPosition) {
    /** Spans what a 1080 x 1920 px view shows at the camera's zoom (256 px world tiles). */
    val visibleRegion: VisibleRegion
        get() {
            val degPerPx = 360.0 / (256.0 * 2.0.pow(camera.zoom.toDouble()))
            val halfLng = 540 * degPerPx
            // Latitude is spread evenly per px here, whereas the real map's Mercator projection
            // packs fewer degrees into each px away from the equator.
            val halfLat = minOf(960 * degPerPx, 90.0)
            val t = camera.target
            return VisibleRegion(LatLngBounds(
                LatLng((t.latitude - halfLat).coerceAtLeast(-90.0), wrap(t.longitude - halfLng)),
                LatLng((t.latitude + halfLat).coerceAtMost(90.0), wrap(t.longitude + halfLng)),
            ))
        }

    private fun wrap(lng: Double) = ((lng + 540.0) % 360.0) - 180.0
}

class GoogleMap {
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnCameraMoveListener { fun onCameraMove() }
    fun interface OnMapClickListener { fun onMapClick(point: LatLng) }

    private var minZoom = 2f
    private var maxZoom = 21f
    private var idleListener: OnCameraIdleListener? = null
    private var moveListener: OnCameraMoveListener? = null
    private var clickListener: OnMapClickListener? = null
    var infoWindowAdapter: InfoWindowAdapter? = null
        private set
    val markers = mutableListOf<Marker>()
    val uiSettings = UiSettings()
    var mapType = MAP_TYPE_NORMAL
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set
    val projection: Projection get() = Projection(cameraPosition)

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) { infoWindowAdapter = adapter }
    fun setMinZoomPreference(zoom: Float) { minZoom = zoom }
    fun setMaxZoomPreference(zoom: Float) { maxZoom = zoom }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { idleListener = listener }
    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { moveListener = listener }
    fun setOnMapClickListener(listener: OnMapClickListener?) { clickListener = listener }

    /** The camera moves at once: move, then idle, as after a finished gesture. */
    fun moveCamera(update: CameraUpdate) {
        val next = update.apply(cameraPosition)
        cameraPosition = CameraPosition(next.target, next.zoom.coerceIn(minZoom, maxZoom))
        moveListener?.onCameraMove()
        idleListener?.onCameraIdle()
    }

    /**
     * Jumps at once with a single move and idle, unlike Google Maps, which animates and reports
     * moves along the way.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markers.add(it) }

    /** The click handlers of the markers that take taps (android-maps-compose's Marker). */
    val markerClicks = mutableMapOf<Marker, (Marker) -> Boolean>()

    /** The device's tap on a shown marker that takes taps (the launcher's `mymarker` step). */
    fun tap(marker: Marker) { if (marker.isVisible) markerClicks[marker]?.invoke(marker) }

    companion object {
        /** The map that was last composed. */
        var last: GoogleMap? = null

        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
    }
}
