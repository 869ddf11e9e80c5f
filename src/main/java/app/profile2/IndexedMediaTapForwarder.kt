/*
 * Turns an index-based media tap into the model-based onTap callback. It looks the item up in the
 * list and converts it with toReceiveLikesMediaModel.
 */
package app.profile2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import profile.content.ProfileContentMedia

/** Forwards an indexed media tap to [onTap]. */
private class IndexedMediaTapForwarder(
    private val onTap: (mediaData: Any?, offset: Offset, itemSize: Size) -> Unit,
) : (Int, List<ProfileContentMedia>, Offset, Size) -> Unit {
    /**
     * item must be a valid index into data, or the list lookup throws.
     */
    override fun invoke(item: Int, data: List<ProfileContentMedia>, offset: Offset, itemsSize: Size) =
        onTap(data[item].toReceiveLikesMediaModel(), offset, itemsSize)
}
