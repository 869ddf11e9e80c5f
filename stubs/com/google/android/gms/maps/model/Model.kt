// Stand-in for Google Maps' model types (com.google.android.gms.maps.model).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * Takes values as given, unlike Google Maps' LatLng, which clamps latitude to ±90 and wraps
 * longitude into -180 to 180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    fun contains(point: LatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude &&
            (if (southwest.longitude <= northeast.longitude) point.longitude in southwest.longitude..northeast.longitude
            else point.longitude >= southwest.longitude || point.longitude <= northeast.longitude)
}

class VisibleRegion(@JvmField val latLngBounds: LatLngBounds)

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float) {
    companion object {
        @JvmStatic fun fromLatLngZoom(target: LatLng, zoom: Float) = CameraPosition(target, zoom)
    }
}

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var isVisible = true
        private set
    var zIndex = 0f
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
    fun title(text: String?) = apply { title = text }
    fun snippet(text: String?) = apply { snippet = text }
    fun visible(visible: Boolean) = apply { isVisible = visible }
    fun zIndex(z: Float) = apply { zIndex = z }
}

class Marker(options: MarkerOptions) {
    var position: LatLng = options.position ?: LatLng(0.0, 0.0)
    var title: String? = options.title
    var snippet: String? = options.snippet
    var isVisible: Boolean = options.isVisible
    var tag: Any? = null
    var icon: BitmapDescriptor? = options.icon
        private set
    var isInfoWindowShown = false
        private set

    fun setIcon(descriptor: BitmapDescriptor?) { icon = descriptor }
    fun showInfoWindow() { isInfoWindowShown = true }
    fun hideInfoWindow() { isInfoWindowShown = false }
    /**
     * Only hides it; it stays in GoogleMap.markers, unlike Google Maps, where removal is final.
     */
    fun remove() { isVisible = false }
}
