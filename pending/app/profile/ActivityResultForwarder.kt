/*
 * Passes each activity result on to the profile view model's onActivityResult, fetched through
 * BaseFragment.getViewModel on every call.
 */
package app.profile

import androidx.activity.result.ActivityResult
import app.base.BaseFragment

internal class ActivityResultForwarder(
    private val fragment: ProfileFragment,
) : (ActivityResult) -> Unit {
    fun forwardActivityResult(result: ActivityResult) {
        BaseFragment.getViewModel(fragment).onActivityResult(result)
    }

    override fun invoke(result: ActivityResult) = forwardActivityResult(result)
}
