package app.profile2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import profile.content.ProfileContentMedia

/**
 * Forwards a media tap, mapping the media to its model before invoking [onTap].
 */
private class MediaTapForwarder(
    private val onTap: (mediaData: Any?, offset: Offset, itemSize: Size) -> Unit,
) : (ProfileContentMedia, Offset, Size) -> Unit {
    /**
     * onTap gets the mapped model, not the raw media object.
     */
    override fun invoke(mediaData: ProfileContentMedia, offset: Offset, itemSize: Size) =
        onTap(mediaData.toReceiveLikesMediaModel(), offset, itemSize)
}
