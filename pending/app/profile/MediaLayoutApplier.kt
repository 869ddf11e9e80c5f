/*
 * Dialog callback that hides the media container for its layout type, the view pager or the
 * gallery grid, and does nothing for other types. The bundle is not read, and the body matches
 * DelayedMediaLayoutApplier.
 */
package app.profile

import android.os.Bundle
import com.zaldebex.global.common_model.profile.ProfileMediaLayoutType

internal class MediaLayoutApplier(
    private val type: ProfileMediaLayoutType,
    private val fragment: ProfileFragment,
) : (Bundle) -> Unit {
    fun applyMediaLayout(bundle: Bundle) {
        when (type) {
            ProfileMediaLayoutType.VIEW_PAGER -> fragment.layoutProfileMediaViewpager.setVisible(false)
            ProfileMediaLayoutType.GALLERY_GRID -> fragment.layoutProfileMediaGallery.setVisible(false)
            else -> {}
        }
    }

    override fun invoke(bundle: Bundle) = applyMediaLayout(bundle)
}
