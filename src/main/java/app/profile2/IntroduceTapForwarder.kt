/*
 * Flattens a ProfileContentIntroduces into the five positional arguments that onTap takes.
 */
package app.profile2

import androidx.compose.ui.geometry.Offset
import profile.content.ProfileContentIntroduces

/** Forwards an introduce tap to [onTap] with null fields defaulted. */
private class IntroduceTapForwarder(
    private val onTap: (String, String, Int, Int, Offset) -> Unit,
) : (ProfileContentIntroduces, Offset) -> Unit {
    /**
     * Null texts become empty strings and a null promptCode or introduceNo becomes 0, so a missing
     * translation arrives as "". The argument order must match onTap's signature.
     */
    override fun invoke(introduce: ProfileContentIntroduces, offset: Offset) =
        onTap(
            introduce.introduceOriginal ?: "",
            introduce.introduceTranslate ?: "",
            introduce.promptCode ?: 0,
            introduce.introduceNo ?: 0,
            offset,
        )
}
