/*
 * Dialog callback that hides the media container matching its layout type, either the view pager
 * or the gallery grid, and leaves both alone for any other type.
 */
package app.profile

import android.os.Bundle
import com.zaldebex.global.common_model.profile.ProfileMediaLayoutType

internal class DelayedMediaLayoutApplier(
    private val type: ProfileMediaLayoutType,
    private val fragment: ProfileFragment,
) : (Bundle) -> Unit {
    fun applyMediaLayoutDelayed(bundle: Bundle) {
        // MediaLayoutSheetAction passes this as the cancel callback. Only the container for the
        // type is hidden, and the other stays visible as that action set it.
        when (type) {
            ProfileMediaLayoutType.VIEW_PAGER -> fragment.layoutProfileMediaViewpager.setVisible(false)
            ProfileMediaLayoutType.GALLERY_GRID -> fragment.layoutProfileMediaGallery.setVisible(false)
            else -> {}
        }
    }

    override fun invoke(bundle: Bundle) = applyMediaLayoutDelayed(bundle)
}
