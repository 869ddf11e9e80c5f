/*
 * Result callback that ignores the activity result and sends an empty member status to the view
 * model.
 */
package app.profile

import androidx.activity.result.ActivityResult

internal class ProfileRefreshCallback(
    private val fragment: ProfileFragment,
) : (ActivityResult) -> Unit {
    fun refreshProfileAfterResult(result: ActivityResult) {
        fragment.getViewModel().sendMemStatus("")
    }

    override fun invoke(result: ActivityResult) = refreshProfileAfterResult(result)
}
