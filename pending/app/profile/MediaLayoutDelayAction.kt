/*
 * Schedules MediaLayoutSheetAction for the same position and layout type through launchAfterDelay,
 * scoped to the fragment, with a delay of 300L.
 */
package app.profile

import com.zaldebex.global.common_model.profile.ProfileMediaLayoutType
import com.zaldebex.global.common_util.extension.launchAfterDelay

internal class MediaLayoutDelayAction(
    private val fragment: ProfileFragment,
    private val position: Int,
    private val type: ProfileMediaLayoutType,
) : () -> Unit {
    override fun invoke() {
        launchAfterDelay(fragment, 300L, MediaLayoutSheetAction(fragment, position, type))
    }
}
