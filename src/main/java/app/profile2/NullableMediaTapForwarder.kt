package app.profile2

import androidx.compose.ui.geometry.Offset
import profile.content.ProfileContentMedia

/**
 * Forwards a (possibly null) media tap, mapping the media to its model
 * before invoking [onTap].
 */
private class NullableMediaTapForwarder(
    private val onTap: (mediaData: Any?, offset: Offset) -> Unit,
) : (ProfileContentMedia?, Offset) -> Unit {
    /**
     * A null media skips the mapping and reaches onTap as null.
     */
    override fun invoke(mediaData: ProfileContentMedia?, offset: Offset) =
        onTap(mediaData?.toReceiveLikesMediaModel(), offset)
}
