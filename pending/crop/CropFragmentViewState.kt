/*
 * Holds the crop screen's aspect ratio and optional size input; withCropRect derives a fresh state
 * from a crop rectangle's size.
 */
package crop

import android.graphics.RectF
import aspectratio.AspectRatio
import sizeinput.SizeInputData
import sizeinput.SizeInputType

data class CropFragmentViewState constructor(
    val aspectRatio: AspectRatio,
    val sizeInputData: SizeInputData? = null
) {
    fun withCropRect(cropRect: RectF): CropFragmentViewState {
        // Width is recorded as the last changed input, and both sides come from the rectangle,
        // e.g. 0..300 by 0..200 gives w 300, h 200.
        val data = SizeInputData(
            lastChangedInput = SizeInputType.WIDTH,
            w = cropRect.width(), h = cropRect.height()
        )
        return CropFragmentViewState(aspectRatio, data)
    }
}
