/*
 * Success callback of the like confirm dialog that sends member status again. It sends an empty
 * status when the check data says the member is subscribed, and "e" otherwise.
 */
package app.profile

import android.os.Bundle
import com.zaldebex.global.common_model.profile.ProfileCheckMemStatusData

internal class SubscribeCheckCallback(
    private val data: ProfileCheckMemStatusData,
    private val fragment: ProfileFragment,
) : (Bundle) -> Unit {
    fun confirmSubscribeStatus(bundle: Bundle) {
        val status = if (data.isSubscribe) "" else "e"
        fragment.getViewModel().sendMemStatus(status)
    }

    override fun invoke(bundle: Bundle) = confirmSubscribeStatus(bundle)
}
