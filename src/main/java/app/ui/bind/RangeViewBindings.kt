/*
 * Binding adapters that forward layout attributes to RangeView setters for mode, listener,
 * position and thumbnail bitmaps.
 */
package app.ui.bind

import androidx.databinding.BindingAdapter
import range.TrimMode
import com.lib.videotrimmer.wiget.RangeView

object RangeViewBindings {
    @JvmStatic
    @BindingAdapter("rangeViewMode")
    fun RangeView.setRangeViewMode(rangeViewMode: TrimMode) {
        setMode(rangeViewMode)
    }

    @JvmStatic
    @BindingAdapter("setRangeListener")
    fun RangeView.setRangeListener(listener: RangeView.RangeViewListener?){
        // A null listener is ignored, leaving any earlier listener in place.
        listener?.let { setRangeViewListener(listener) }
    }

    @JvmStatic
    @BindingAdapter("setPosition")
    fun RangeView.setPosition(position: Float) {
        setPositionValue(position)
    }
    @JvmStatic
    @BindingAdapter("setThumbnailList")
    fun RangeView.setThumbnailList(thumbnails: List<android.graphics.Bitmap>) {
        // An empty list is skipped, so previously set thumbnails are not replaced.
        val list = thumbnails.takeIf { it.isNotEmpty() }
        list?.let { setThumbnails(it) }
    }

}
