/*
 * Passes a likes tap through to onTap, using a class instance in place of a lambda with the same
 * signature.
 */
package app.profile2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.zaldebex.global.core.model.core_profile_model.LikeContentsModel

/** Forwards a likes tap to [onTap]. */
private class LikeTapForwarder(
    private val onTap: (LikeContentsModel, Offset, Size) -> Unit,
) : (LikeContentsModel, Offset, Size) -> Unit {
    /**
     * All three arguments are forwarded in the same order, with no mapping.
     */
    override fun invoke(likeData: LikeContentsModel, offset: Offset, itemsSize: Size) =
        onTap(likeData, offset, itemsSize)
}
