/*
 * Makes both media containers visible, then opens an auto-playing media sheet over the view
 * model's photo list. Cancelling the sheet hides the container for the layout type again.
 */
package app.profile

import app.banner.showDialog
import app.media.MediaSheetRequest
import com.zaldebex.global.common_model.profile.ProfileMediaLayoutType

internal class MediaLayoutSheetAction(
    private val fragment: ProfileFragment,
    private val position: Int,
    private val type: ProfileMediaLayoutType,
) : () -> Unit {
    override fun invoke() {
        fragment.layoutProfileMediaViewpager.setVisible(true)
        fragment.layoutProfileMediaGallery.setVisible(true)
        // When the photo list is null, the containers are already visible and no sheet opens.
        val mediaList = fragment.getViewModel().photoList ?: return
        val request = MediaSheetRequest()
        val result = ProfileFragment.buildMediaList(fragment, mediaList, position)
        request.setMediaList(result.first)
        // buildMediaList returns a pair of the sheet's list and the start index, which is
        // converted to Int here.
        request.setStartIndex(result.second.toInt())
        fragment.showDialog(request, isAutoPlay = true, cancel = DelayedMediaLayoutApplier(type, fragment))
    }
}
