/*
 * Holds the zoom, pan and loaded-image state of a zoomable image viewer in Compose state objects,
 * so composables that read it through the getters recompose when it changes. All writes go through
 * private setters, so callers change it only through applyZoom, resetZoom, updateBaseOffset, load
 * and the show, hide, start and reset calls. updateBaseOffset records where resetZoom sends the
 * pan offset back, and load sets the image and its starting offset.
 */
package app.zoomable.image

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import java.util.UUID

class ZoomableImageState {
	private val controlsVisible = mutableStateOf(false)
	private val zoomActive = mutableStateOf(false)
	private val url = mutableStateOf<String?>(null)
	private val imageId = mutableStateOf<UUID?>(null)
	private val panOffset = mutableStateOf(Offset.Zero)
	private val scale = mutableFloatStateOf(1f)
	private val baseOffset = mutableStateOf(Offset.Zero)
	/**
	 * Matches the lower bound applyZoom clamps to, so resetZoom leaves the scale inside 1..3.
	 */
	private val initialScale = 1f
	
	private fun setPanOffset(newPanOffset: Offset) {
		panOffset.value = newPanOffset
	}
	private fun setZoomActive(newZoomActive: Boolean) {
		zoomActive.value = newZoomActive
	}
	private fun setControlsVisible(newControlsVisible: Boolean) {
		controlsVisible.value = newControlsVisible
	}
	private fun setImageId(newImageId: UUID?) {
		imageId.value = newImageId
	}
	private fun setBaseOffset(newBaseOffset: Offset) {
		baseOffset.value = newBaseOffset
	}
	private fun setUrl(newUrl: String?) {
		url.value = newUrl
	}
	private fun setScale(newScale: Float) {
		scale.floatValue = newScale
	}
	private fun clearImageId() {
		setImageId(null)
	}
	private fun clearUrl() {
		setUrl(null)
	}
	private fun resetBaseOffset() {
		setBaseOffset(Offset.Zero)
	}
	
	fun getInitialScale() = initialScale
	fun getImageId() = imageId.value
	fun getPanOffset() = panOffset.value
	fun getUrl() = url.value
	fun getScale() = scale.floatValue
	fun getBaseOffset() = baseOffset.value
	fun isZoomActive() = zoomActive.value
	fun isControlsVisible() = controlsVisible.value
	
	/**
	 * Multiplies the scale by [zoomChange], keeps it within 1..3,
	 * and moves the pan offset by [panChange].
	 */
	fun applyZoom(zoomChange: Float, panChange: Offset) {
		setScale(getScale() * zoomChange)
		// For example, scale 2.5 with zoomChange 1.5 gives 3.75, which is clamped to 3; the pan
		// offset has no bounds.
		setScale(
			getScale().coerceIn(
				1f,    //lower threshold
				3f  //upper threshold
			)
		)
		setPanOffset(getPanOffset() + panChange)
	}
	
	fun resetZoom() {
		setPanOffset(getBaseOffset())
		setScale(initialScale)
	}
	
	/**
	 * Sets the offset that [resetZoom] moves the pan offset back to.
	 */
	fun updateBaseOffset(newOffset: Offset) {
		setBaseOffset(newOffset)
	}
	
	fun load(url: String, offset: Offset, uuid: UUID?, postOperation: () -> Unit) {
		setUrl(url)
		setPanOffset(offset)
		setImageId(uuid)
		// Runs after url, offset and id are set, so it sees the new image state.
		postOperation.invoke()
	}
	
	fun startZoom() {
		setZoomActive(true)
	}
	
	fun hideControls() {
		setControlsVisible(false)
	}
	
	fun showControls() {
		setControlsVisible(true)
	}
	/**
	 * Scale, pan offset and control visibility are left as they are; resetZoom restores scale and
	 * pan.
	 */
	fun reset() {
		setZoomActive(false)
		clearUrl()
		resetBaseOffset()
		clearImageId()
	}
}
